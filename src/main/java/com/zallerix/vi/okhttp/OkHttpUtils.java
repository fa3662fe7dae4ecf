/*
 * Holds one shared OkHttpClient with 10-second connect and read timeouts, hands out request
 * builders, and runs built requests asynchronously. execute enqueues the call on OkHttp's
 * dispatcher threads and reads the whole body there. It then posts either the response text or the
 * error to the main looper through a Handler, so callbacks can update views directly.
 */
package com.zallerix.vi.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zallerix.vi.okhttp.builder.GetBuilder;
import com.zallerix.vi.okhttp.builder.PostFormBuilder;
import com.zallerix.vi.okhttp.callback.StringCallback;
import com.zallerix.vi.okhttp.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point of the app's HTTP calls: builders for GET and form POST, run on OkHttp's threads,
 * with the callback delivered on the main thread.
 */
public class OkHttpUtils {
    /**
     * Created lazily by getInstance. The method is synchronized so two threads cannot each build a
     * client.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    /**
     * Tied to the main looper, so every Runnable posted here runs on the UI thread.
     */
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * The static builder factories create a new builder on every call and do not touch the shared
     * instance.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void execute(final RequestCall requestCall, final StringCallback callback) {
        // Read before enqueueing so both outcomes report the id of this request.
        final int id = requestCall.getId();
        final Call call = client.newCall(requestCall.getRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Any status outside 200 to 299 is turned into an IOException and goes
                        // through onFailure. For example, a 404 gives the message ending in ":
                        // 404".
                        onFailure(c, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    // string() reads and consumes the body, so it runs here on the background
                    // thread. Only the finished string is passed to the main thread.
                    final String body = response.body().string();
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, id);
                        }
                    });
                } catch (IOException e) {
                    // An I/O error while reading the body is reported through onError, the same
                    // way as a network failure.
                    onFailure(c, e);
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // return after a failed status.
                    response.close();
                }
            }
        });
    }
}
