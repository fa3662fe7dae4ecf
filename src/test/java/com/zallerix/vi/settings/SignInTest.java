/*
 * Tests the sign-in flows against the stub server. It covers a signed-out start redirecting to
 * login, phone sign-in with the SMS code the server recorded, refusal of a wrong code, the
 * agreement checkbox gate, and sign-in through three platforms. The platform user profiles come
 * from system properties named umeng.profile.<platform>. The package-level helpers next and
 * serverUser are also used by SettingsTest: next waits for a start and builds the started screen
 * from its intent, and serverUser reads the current user's record from the server with the cached
 * token.
 */
package com.zallerix.vi.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class SignInTest {
    @After
    public void clearProfiles() {
        for (String p : new String[]{"weixin", "sina", "qq"}) {
            System.clearProperty("umeng.profile." + p);
        }
    }

    /** The screen the activity started, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // A start may follow a server answer, so this polls first. getNextStartedActivity also
        // removes the intent, so a later call sees the following start.
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the same intent, so it receives the extras the caller set.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The signed-in user's record as the server holds it. */
    static JSONObject serverUser(Activity context) throws Exception {
        // The user sits under data.user; any other shape throws JSONException and fails the test.
        String answer = AppRunner.post(AppConstants.GET_OWN_MESSAGE, "token", ACache.getToken(context));
        return new JSONObject(answer).getJSONObject("data").getJSONObject("user");
    }

    @Test
    public void signedOutStartOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no token cached, the main screen finishes itself and starts login.
        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
    }

    @Test
    public void phoneSignInWithPrintedCodeLandsOnMain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.edit_numbers).performClick();
        LoginByPhoneActivity byPhone = next(login, LoginByPhoneActivity.class);
        ((EditText) byPhone.findViewById(R.id.input_number)).setText("13030000001");
        byPhone.findViewById(R.id.get_code).performClick();
        InputCodeActivity input = next(byPhone, InputCodeActivity.class);
        // Setting the full code is enough to submit; no button is clicked before main starts.
        input.editNumbers.setText(AppRunner.server().lastSmsCode("13030000001"));
        MainActivity main = next(input, MainActivity.class);
        assertFalse(main.isFinishing());
        assertEquals("13030000001", serverUser(main).getString("mobile"));
        assertEquals(serverUser(main).getInt("userId") + "", ACache.getUserId(main));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        AppRunner.post(AppConstants.GETSMSCODE, "mobile", "13030000002");
        // Builds a six-digit code that cannot match. If the real code starts with 1, 222222
        // differs in the first digit; otherwise 111111 does.
        String wrong = AppRunner.server().lastSmsCode("13030000002").startsWith("1") ? "222222" : "111111";
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class,
                new Intent().putExtra("mobile", "13030000002")).setup().get();
        input.editNumbers.setText(wrong);
        // The sixth box shows the last digit, wrong.substring(5), for example "2" for 222222.
        assertEquals(wrong.substring(5), input.number6.getText().toString());
        AppRunner.waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the boxes are emptied, checked here on the first one.
        assertEquals("", input.number1.getText().toString());
        assertNull(shadowOf(input).getNextStartedActivity());
        assertEquals("", ACache.getToken(input));
    }

    @Test
    public void untickedAgreementStopsSignIn() {
        // A valid WeChat profile is set, so the only thing stopping the platform sign-in is the
        // unticked box.
        System.setProperty("umeng.profile.weixin", "{\"unionid\":\"t3-untick\",\"screen_name\":\"A\",\"gender\":\"男\",\"profile_image_url\":\"\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(false);
        for (int id : new int[]{R.id.edit_numbers, R.id.login_by_wx, R.id.login_by_wb, R.id.login_by_qq}) {
            // Resetting before each click makes the assertion read the toast this click produced,
            // not the previous one.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            assertEquals("请阅读并同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        }
        AppRunner.waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", ACache.getToken(login));
    }

    @Test
    public void weChatWeiboAndQqSignInThroughStandIn() throws Exception {
        // Each profile uses its own id key: unionid, id and uid. The WeChat name ends in an emoji
        // surrogate pair, which both the server and the cache hold as the text :u1f600:.
        System.setProperty("umeng.profile.weixin", "{\"unionid\":\"t3-wx\",\"screen_name\":\"Wx\uD83D\uDE00\",\"gender\":\"男\",\"profile_image_url\":\"http://a/w.png\"}");
        System.setProperty("umeng.profile.sina", "{\"id\":\"t3-wb\",\"screen_name\":\"Wb\",\"gender\":\"女\",\"profile_image_url\":\"\"}");
        System.setProperty("umeng.profile.qq", "{\"uid\":\"t3-qq\",\"screen_name\":\"Qq\",\"gender\":\"男\",\"profile_image_url\":\"\"}");
        int[] buttons = {R.id.login_by_wx, R.id.login_by_wb, R.id.login_by_qq};
        // The columns are platform id, nickname and gender. The profile gender 男 becomes "1" and 女
        // becomes "0".
        String[][] expected = {{"t3-wx", "Wx:u1f600:", "1"}, {"t3-wb", "Wb", "0"}, {"t3-qq", "Qq", "1"}};
        for (int i = 0; i < buttons.length; i++) {
            // A new login screen for each platform, so every round starts from the same state.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(buttons[i]).performClick();
            MainActivity main = next(login, MainActivity.class);
            JSONObject user = serverUser(main);
            assertEquals(expected[i][0], user.getString("platformId"));
            assertEquals(expected[i][1], user.getString("nickname"));
            assertEquals(expected[i][2], user.getString("gender"));
            assertEquals(expected[i][1], ACache.getUser(main).getData().getUser().getNickname());
        }
    }

    @Test
    public void platformSignInWithoutProfileStaysOnLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No QQ profile property is set here, so no screen starts and no token is cached.
        login.findViewById(R.id.login_by_qq).performClick();
        AppRunner.waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", ACache.getToken(login));
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.userp).performClick();
        ProActivity pro = next(login, ProActivity.class);
        assertEquals("用户服务协议", ((TextView) pro.findViewById(R.id.title)).getText().toString());
        // Both links are clicked on the same login screen; each next call takes the following
        // started intent.
        login.findViewById(R.id.usery).performClick();
        next(login, YSActivity.class);
    }
}
