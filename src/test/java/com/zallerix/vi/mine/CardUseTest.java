/*
 * Tests for using a card at a store through the code popup. `CardTestSupport.applyAtGym` gets a
 * card id straight from the API, `openCodePopup` opens the card and its keypad popup, and `key`
 * touches each key and then idles so the verification can run. Each test polls the hint text until
 * it shows the expected result, then checks the description and button states.
 */
package com.zallerix.vi.mine;

import android.view.View;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** Using a card at a store: the store's code keyed in on the card's popup keyboard. */
@RunWith(AppRunner.class)
public class CardUseTest {
    /**
     * Reads a `TextView` in the popup as a string, so it can be compared with `equals`.
     */
    private static String text(View popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void rightCodeVerifiesTheCard() throws Exception {
        AppRunner.signIn("13090000001");
        View popup = CardTestSupport.openCodePopup(CardTestSupport.applyAtGym(1));
        CardTestSupport.key(popup, "135246");
        AppRunner.waitFor(() -> text(popup, R.id.tv_auth_hint).equals("验证成功"));
        assertEquals("首次体验卡 欢迎您到店体验", text(popup, R.id.tv_auth_des));
        // After a successful verification the re-input button is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.bt_reinput).getVisibility());
    }

    @Test
    public void wrongCodeShowsItsMessageAndReinputStartsOver() throws Exception {
        AppRunner.signIn("13090000002");
        View popup = CardTestSupport.openCodePopup(CardTestSupport.applyAtGym(1));
        // '<' is the delete key, so typing "9" and then deleting it must leave the first digit box
        // empty.
        CardTestSupport.key(popup, "9<");
        assertEquals("", text(popup, R.id.number1));
        CardTestSupport.key(popup, "000000");
        AppRunner.waitFor(() -> text(popup, R.id.tv_auth_hint).equals("验证失败"));
        assertEquals("输入验证码有误，请查证后重新输入", text(popup, R.id.tv_auth_des));

        // Re-input must bring back the keypad and code boxes and clear the last digit box, so a
        // fresh six digits can be keyed.
        popup.findViewById(R.id.bt_reinput).performClick();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.view_keyboard).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.code_layout).getVisibility());
        assertEquals("", text(popup, R.id.number6));
        CardTestSupport.key(popup, "135246");
        AppRunner.waitFor(() -> text(popup, R.id.tv_auth_hint).equals("验证成功"));
    }

    @Test
    public void secondUseShowsItsMessage() throws Exception {
        AppRunner.signIn("13090000003");
        String trialCard = CardTestSupport.applyAtGym(2);
        // Two applications at gym 2 give two different card ids; the first is verified, and the
        // second is tried at the same store.
        String weekCard = CardTestSupport.applyAtGym(2);
        View popup = CardTestSupport.openCodePopup(trialCard);
        CardTestSupport.key(popup, "802468");
        AppRunner.waitFor(() -> text(popup, R.id.tv_auth_hint).equals("验证成功"));

        // another card at the same store: that store already verified my first trial
        View second = CardTestSupport.openCodePopup(weekCard);
        CardTestSupport.key(second, "802468");
        AppRunner.waitFor(() -> text(second, R.id.tv_auth_hint).equals("验证失败"));
        assertEquals("该门店已验证过首次体验", text(second, R.id.tv_auth_des));

        // the used card again: the app shows the wrong-code message for it
        View again = CardTestSupport.openCodePopup(trialCard);
        CardTestSupport.key(again, "802468");
        AppRunner.waitFor(() -> text(again, R.id.tv_auth_hint).equals("验证失败"));
        assertEquals("输入验证码有误，请查证后重新输入", text(again, R.id.tv_auth_des));
    }
}
