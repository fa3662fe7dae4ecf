package com.zallerix.vi;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import com.zallerix.vi.server.StubServer;
import com.zallerix.vi.server.TestServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app's tests under Robolectric against the one stub server of the JVM. */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.zallerix.vi.server").build();
    }

    public static StubServer server() {
        return TestServer.get();
    }

    /**
     * Signs a user in by phone through the server, as the sign-in screens do, and keeps it in the
     * app's cache; returns the server's answer.
     */
    public static String signIn(String mobile) throws Exception {
        post(AppConstants.GETSMSCODE, "mobile", mobile);
        String response = post(AppConstants.LOGINBYPHONE, "mobile", mobile, "code", server().lastSmsCode(mobile));
        User user = new Gson().fromJson(response, User.class);
        Context context = RuntimeEnvironment.getApplication();
        ACache.setUser(context, response);
        ACache.setUserId(context, user.getData().getUser().getUserId() + "");
        ACache.setToken(context, user.getData().getToken());
        return response;
    }

    /** A form POST to the server, answered synchronously. */
    public static String post(String url, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return r.body().string();
        }
    }

    /** Runs the main looper until the condition holds (server answers arrive there), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
