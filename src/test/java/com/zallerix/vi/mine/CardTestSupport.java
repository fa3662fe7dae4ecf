package com.zallerix.vi.mine;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvevia.android.RenveViaView;
import com.zallerix.vi.AppRunner;
import com.zallerix.vi.mine.activitys.HaveCardStoreActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps the card tests share: get a card, open it, key a code in on the popup's keyboard. */
final class CardTestSupport {
    private CardTestSupport() {
    }

    /** Applies for the signed-in user's card at a gym, as the gym screen does; its card id. */
    static String applyAtGym(int gymId) throws Exception {
        String response = AppRunner.post(AppConstants.GET_CARDBY_GYM, "token",
                ACache.getToken(RuntimeEnvironment.getApplication()), "gymId", "" + gymId, "deviceCode", "t9");
        return "" + new JSONObject(response).getJSONObject("data").getInt("id");
    }

    /** Opens the card and its store-code popup; the popup's view. */
    static View openCodePopup(String cardId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaveCardStoreActivity.class).putExtra("cardId", cardId);
        HaveCardStoreActivity activity = Robolectric.buildActivity(HaveCardStoreActivity.class, intent).setup().get();
        TextView name = activity.findViewById(com.zallerix.vi.R.id.card_name);
        AppRunner.waitFor(() -> name.getText().length() > 0);
        activity.findViewById(com.zallerix.vi.R.id.tv_mdyz).performClick();
        // the popup's window is laid out and attached on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Touches the keys of the code ('<' is delete) one after another, then lets a verification go out. */
    static void key(View popup, String code) {
        RenveViaView keyboard = popup.findViewById(com.zallerix.vi.R.id.view_keyboard);
        for (char ch : code.toCharArray()) {
            int c = ch == '<' ? Keyboard.KEYCODE_DELETE : ch;
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.codes[0] == c) {
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    long t = SystemClock.uptimeMillis();
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
