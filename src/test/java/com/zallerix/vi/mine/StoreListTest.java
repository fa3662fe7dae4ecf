/*
 * Checks the store list screen against the stub server. First a card is claimed through the banner
 * endpoint. The list then loads three stores and puts the store the card is good at first, with a
 * hint text that differs from the other rows. Clicking that first row opens the gym detail screen
 * with that store's id.
 */
package com.zallerix.vi.mine;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.find.GymDesActivity;
import com.zallerix.vi.mine.activitys.StoreListActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class StoreListTest {
    /**
     * Renders a fresh row with no recycled view, so the list never has to be laid out. Throws
     * ClassCastException if the id is not a TextView.
     */
    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSeedStoresMineFirstAndOpensOne() throws Exception {
        AppRunner.signIn("13090000005");
        // the week card is good at the second store only
        AppRunner.post(AppConstants.GET_CARDBY_BANNER, "token", ACache.getToken(RuntimeEnvironment.getApplication()),
                "cardId", "2", "deviceCode", "t9");
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.show_yhmd);
        // The adapter is set only once the server answers, so the row count is read after this
        // wait.
        AppRunner.waitFor(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("河畔力量馆", text(list, 0, R.id.gym_name));
        assertEquals("已领取", text(list, 0, R.id.yhmd_hint));
        assertEquals("城东健身中心", text(list, 1, R.id.gym_name));
        assertEquals("可领取", text(list, 1, R.id.yhmd_hint));

        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GymDesActivity.class.getName(), started.getComponent().getClassName());
        // The id 2 is the card's second store. This shows that row 0 is that store, moved to the
        // top.
        assertEquals(2, started.getIntExtra("data", -1));
    }
}
