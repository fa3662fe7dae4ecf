/*
 * Builds a form POST. With no files, the params become a URL-encoded form body; otherwise params
 * and files become parts of a multipart form. Either body goes to OtherRequest, which sends it as
 * it is.
 */
package com.zallerix.vi.okhttp.builder;

import com.zallerix.vi.okhttp.request.OtherRequest;
import com.zallerix.vi.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** A form POST; with files it is sent as multipart. */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /**
     * Each entry is {part name, file name, File}, kept in the order added.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null value is sent as an empty field rather than being passed on to the
                    // form builder.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multi.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            for (Object[] f : files) {
                // Every file is typed as generic binary, whatever its content.
                multi.addFormDataPart((String) f[0], (String) f[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
            }
            body = multi.build();
        }
        // Params are passed too, but because the method is POST, OtherRequest uses only this body.
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }
}
