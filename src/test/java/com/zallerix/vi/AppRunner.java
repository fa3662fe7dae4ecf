package com.zallerix.vi;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import com.zallerix.vi.server.StubServer;
import com.zallerix.vi.server.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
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

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.bootstrappedClass(AppRunner.class).getMethod("freshEventBus").invoke(null);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(AppRunner.class.getName()).getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.afterTest(method, bootstrappedMethod);
    }

    /**
     * Screens of earlier tests stay subscribed on the app's default EventBus; each test starts
     * with a new one, so those screens do not act on its events.
     */
    public static void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the work a test left running (server calls, the app's own threads, what their answers
     * post to the main looper) finish, so none of it lands in the next test's app; 10 s at most.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (appThreadsDone() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            pause();
        }
    }

    private static boolean appThreadsDone() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) {
                continue;
            }
            if (t.getKey().getName().startsWith("OkHttp http")) {
                return false;
            }
            for (StackTraceElement frame : t.getValue()) {
                if (frame.getClassName().startsWith("com.zallerix.vi.") && !frame.getClassName().startsWith("com.zallerix.vi.server.")) {
                    return false;
                }
            }
        }
        return true;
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
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
