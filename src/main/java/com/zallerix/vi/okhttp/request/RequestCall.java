/*
 * Pairs a built OkHttp request with the caller's id; execute hands both to the shared OkHttpUtils
 * instance, which reports back through the callback.
 */
package com.zallerix.vi.okhttp.request;

import com.zallerix.vi.okhttp.OkHttpUtils;
import com.zallerix.vi.okhttp.callback.StringCallback;

import okhttp3.Request;

/** A built request, ready to run. */
public class RequestCall {
    private final Request request;
    private final int id;

    /**
     * Package-private, so instances come from OtherRequest.build().
     */
    RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }

    public void execute(StringCallback callback) {
        OkHttpUtils.getInstance().execute(this, callback);
    }
}
