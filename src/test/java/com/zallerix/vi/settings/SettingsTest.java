/*
 * Exercises phone-number binding, unbinding and sign-out from the settings screen against the stub
 * server. A user signed in through WeChat has no number, so binding is offered. Each test fetches
 * the SMS code the server issued, enters it, and then compares the server's user record from
 * serverUser with the cached user. Other tests check that a refused bind or a short code leaves
 * the server's number unchanged, that a phone user sees neither row, and that sign-out clears the
 * token and starts login in a fresh task.
 */
package com.zallerix.vi.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.User;
import com.zallerix.vi.mine.activitys.BindPhoneNumberActivity;
import com.zallerix.vi.mine.activitys.UnBindPhoneNumberActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallerix.vi.settings.SignInTest.next;
import static com.zallerix.vi.settings.SignInTest.serverUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SettingsTest {
    /** Signs in through WeChat on the server (no number bound) and caches the user as the app does. */
    private static void weChatSignIn(String platformId) throws Exception {
        String answer = AppRunner.post(AppConstants.LOGIN_WX, "platformId", platformId, "nickname", "t3",
                "gender", "1", "avatar", "", "intro", "-");
        Context context = RuntimeEnvironment.getApplication();
        // The raw answer is what gets cached as the user; the parsed copy is used only to pull out
        // the token.
        User user = new com.google.gson.Gson().fromJson(answer, User.class);
        ACache.setUser(context, answer);
        ACache.setToken(context, user.getData().getToken());
    }

    private static void setCode(android.app.Activity screen, String mobile) {
        // The code request is asynchronous. Waiting for the sent toast makes sure the server has
        // issued a code before lastSmsCode reads it for this number.
        AppRunner.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.input_code)).setText(AppRunner.server().lastSmsCode(mobile));
    }

    @Test
    public void bindingAndUnbindingChangeTheServersNumber() throws Exception {
        weChatSignIn("t3-bind");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Before binding, the unbind row is hidden because the WeChat account has no number.
        assertEquals(View.GONE, settings.findViewById(R.id.layout_unbindMobile).getVisibility());
        settings.findViewById(R.id.layout_bindMobile).performClick();
        BindPhoneNumberActivity bind = next(settings, BindPhoneNumberActivity.class);
        ((EditText) bind.findViewById(R.id.input_number)).setText("13030000011");
        bind.findViewById(R.id.get_code).performClick();
        setCode(bind, "13030000011");
        bind.findViewById(R.id.bindPhoneNumber).performClick();
        AppRunner.waitFor(bind::isFinishing);
        // Both the server record and the cached user must hold the new number, so a change that
        // updates only one side fails here.
        assertEquals("13030000011", serverUser(bind).getString("mobile"));
        assertEquals("13030000011", ACache.getUser(bind).getData().getUser().getMobile());

        // A new settings screen is built so its rows reflect the cached user after binding.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.layout_bindMobile).getVisibility());
        settings.findViewById(R.id.layout_unbindMobile).performClick();
        UnBindPhoneNumberActivity unbind = next(settings, UnBindPhoneNumberActivity.class);
        // No number is typed here; the code is requested for the bound number, which setCode then
        // reads back from the server.
        unbind.findViewById(R.id.get_code).performClick();
        setCode(unbind, "13030000011");
        unbind.findViewById(R.id.unbindPhoneNumber).performClick();
        AppRunner.waitFor(unbind::isFinishing);
        // The number is cleared both on the server and in the cache.
        assertEquals("", serverUser(unbind).getString("mobile"));
        assertEquals("", ACache.getUser(unbind).getData().getUser().getMobile());
    }

    @Test
    public void refusedBindAndShortUnbindCodeChangeNothing() throws Exception {
        // The number is first registered by a phone sign-in. The session then switches to a fresh
        // WeChat account, so the bind below targets a number that already belongs to another
        // account and ends in the error toast.
        AppRunner.signIn("13030000012");
        weChatSignIn("t3-refused");
        BindPhoneNumberActivity bind = Robolectric.buildActivity(BindPhoneNumberActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.input_number)).setText("13030000012");
        bind.findViewById(R.id.get_code).performClick();
        setCode(bind, "13030000012");
        bind.findViewById(R.id.bindPhoneNumber).performClick();
        AppRunner.waitFor(() -> "绑定出错".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", serverUser(bind).getString("mobile"));

        // Signing in again makes the phone account current for the unbind attempt.
        AppRunner.signIn("13030000012");
        UnBindPhoneNumberActivity unbind = Robolectric.buildActivity(UnBindPhoneNumberActivity.class).setup().get();
        ((EditText) unbind.findViewById(R.id.input_code)).setText("12345");
        unbind.findViewById(R.id.unbindPhoneNumber).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals("13030000012", serverUser(unbind).getString("mobile"));
    }

    @Test
    public void phoneUserSeesNoBindingRows() throws Exception {
        AppRunner.signIn("13030000013");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.layout_bindMobile).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_unbindMobile).getVisibility());
    }

    @Test
    public void signOutReturnsToLogin() throws Exception {
        AppRunner.signIn("13030000014");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        assertTrue(settings.isFinishing());
        Intent login = org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity();
        // Exactly these two flags: the login screen starts in a new task and the earlier screens
        // are cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        next(settings, LoginActivity.class);
        // Signing out clears the cached token.
        assertEquals("", ACache.getToken(settings));
    }
}
