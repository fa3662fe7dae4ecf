/*
 * Turns a method, URL, headers, params and an optional body into an OkHttp Request, wrapped in a
 * RequestCall that carries the caller's id.
 */
package com.zallerix.vi.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request of any method: GET and HEAD carry the params in the query; other methods send the
 * given body, or the content as text.
 */
public class OtherRequest {
    private final RequestBody requestBody;
    private final String content;
    private final String method;
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // addHeader keeps duplicate names, but the map gives one value per name, in its
                // iteration order.
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        // Only the exact upper-case strings "GET" and "HEAD" take this branch; "get" would go down
        // the body path.
        if ("GET".equals(method) || "HEAD".equals(method)) {
            // HttpUrl.get throws IllegalArgumentException for a string that is not a valid http or
            // https URL. Params are appended after any query the URL already has, and
            // addQueryParameter encodes them.
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    u.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            // OkHttp requires a null body for GET and HEAD.
            builder.url(u.build()).method(method, null);
        } else {
            // Without a body, the content string is sent as UTF-8 plain text, or an empty string
            // when content is null.
            RequestBody body = requestBody != null ? requestBody
                    : RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content == null ? "" : content);
            builder.url(url).method(method, body);
        }
        return new RequestCall(builder.build(), id);
    }
}
