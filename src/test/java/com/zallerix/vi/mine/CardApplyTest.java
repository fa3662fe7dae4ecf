/*
 * Tests for applying for a card from a gym's detail page. `tapCardBanner` waits until the banner
 * has a click listener, clicks it, and waits for a popup that is showing. It then dismisses that
 * popup and returns its content view for the caller to inspect. The first test reads the success
 * text, follows the check button to the card list, finds one named card, and opens it with a card
 * id. The second test applies once, then reopens the same gym and expects the failure layout,
 * which has a check button but no description text.
 */
package com.zallerix.vi.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.find.GymDesActivity;
import com.zallerix.vi.mine.activitys.HaveCardStoreActivity;
import com.zallerix.vi.mine.activitys.MyYHKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Applying for a card on a gym's page, then finding it among my cards. */
@RunWith(AppRunner.class)
public class CardApplyTest {
    /** Taps the gym page's card banner; the popup that answers. */
    private static View tapCardBanner(GymDesActivity gym) {
        View banner = gym.findViewById(R.id.yhk_img);
        // A click before the page has set its listener would do nothing, so this polls for the
        // listener first.
        AppRunner.waitFor(banner::hasOnClickListeners);
        banner.performClick();
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Dismissing keeps a later call's wait from passing at once on this old popup while it is
        // still latest and showing; the returned content view stays usable for finds and clicks.
        popup.dismiss();
        return popup.getContentView();
    }

    @Test
    public void applyingAtAGymAddsTheCardToMyCards() throws Exception {
        AppRunner.signIn("13090000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The gym is chosen by the int extra `data`: gym 3 here, gym 1 in the second test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GymDesActivity.class).putExtra("data", 3);
        GymDesActivity gym = Robolectric.buildActivity(GymDesActivity.class, intent).setup().get();

        View success = tapCardBanner(gym);
        assertEquals("恭喜您，成功领取 首次体验卡 一张，可在 我的-我的优惠卡 中查看并使用",
                ((TextView) success.findViewById(R.id.tv_des)).getText().toString());
        success.findViewById(R.id.tv_check).performClick();
        Intent mine = shadowOf(gym).getNextStartedActivity();
        assertEquals(MyYHKActivity.class.getName(), mine.getComponent().getClassName());

        MyYHKActivity cards = Robolectric.buildActivity(MyYHKActivity.class, mine).setup().get();
        ListView list = cards.findViewById(R.id.list);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // Builds row 0 straight from the adapter, both to read the card name and to pass as the
        // clicked view.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("首次体验卡", ((TextView) row.findViewById(R.id.card_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        Intent open = shadowOf(cards).getNextStartedActivity();
        assertEquals(HaveCardStoreActivity.class.getName(), open.getComponent().getClassName());
        // The card screen needs a `cardId` extra, which the list click must supply.
        assertNotNull(open.getStringExtra("cardId"));
    }

    @Test
    public void aGymWhoseCardsIAlreadyHaveShowsTheFailure() throws Exception {
        AppRunner.signIn("13090000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GymDesActivity.class).putExtra("data", 1);
        // The first tap is the application itself; its popup is dismissed and ignored.
        tapCardBanner(Robolectric.buildActivity(GymDesActivity.class, intent).setup().get());

        // back on the page, the card is mine: the banner now shows the failure without asking
        GymDesActivity again = Robolectric.buildActivity(GymDesActivity.class, intent).setup().get();
        View failure = tapCardBanner(again);
        assertNotNull(failure.findViewById(R.id.tv_check));
        // The failure layout is told apart from the success layout by having `tv_check` without
        // `tv_des`.
        assertNull(failure.findViewById(R.id.tv_des));
    }
}
