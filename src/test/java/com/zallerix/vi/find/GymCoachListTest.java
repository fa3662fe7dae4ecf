/*
 * Covers the gym-and-coach screen under the discover tab. It has two tabs in a MagicIndicator over
 * a ViewPager holding a gym list and a coach list, each a RecyclerView of cards ordered by
 * distance. loaded waits for a page's adapter, and layOut measures the list at 1080 by 4000 px so
 * every card becomes a child. names then reads the cards' item_name texts in order. The second
 * test sets the vi.location property so the start's location fix drives both the weather line and
 * the distances, and clears it in finally so later tests run without it.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.utils.ACache;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class GymCoachListTest {

    /** The names shown by a list's cards, top down. */
    static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // Only laid-out children are read, which is why callers lay the list out tall first.
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText());
        }
        return sb.toString();
    }

    /** Waits for a page's list, then lays it out on a tall screen so every card is there. */
    static RecyclerView loaded(final View page) {
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.list);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        layOut(list);
        return list;
    }

    static void layOut(RecyclerView list) {
        // The condition always holds, so the wait ends at its first check; whatever waitFor runs
        // before that happens before measuring.
        AppRunner.waitFor(() -> true);
        // Exact specs of 1080 by 4000 px, then a layout over the same bounds, leave room for all
        // four cards these tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void discoverTabOpensGymsAndCoachesNearestFirst() throws Exception {
        AppRunner.signIn("13080000001");
        // Where AddLocationActivity keeps the stand-in location's fix.
        ACache.get(RuntimeEnvironment.getApplication()).put("lat", "31.2300");
        ACache.get(RuntimeEnvironment.getApplication()).put("lng", "121.4700");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        main.findViewById(R.id.discover_gym_coach).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(GYMAndCoachActivity.class.getName(), opened.getComponent().getClassName());

        GYMAndCoachActivity tabs = Robolectric.buildActivity(GYMAndCoachActivity.class, opened).setup().get();
        // The indicator's first child's first child holds one title view per tab, gym at index 0
        // and coach at index 1.
        ViewGroup titles = (ViewGroup) ((ViewGroup) ((MagicIndicator) tabs.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0);
        TextView gymTitle = (TextView) titles.getChildAt(0);
        TextView coachTitle = (TextView) titles.getChildAt(1);
        assertEquals("健身房", gymTitle.getText().toString());
        int green = tabs.getResources().getColor(R.color.appGreen);
        // The selected tab's title is drawn in appGreen; the coach title turns green once it is
        // clicked.
        assertEquals(green, gymTitle.getCurrentTextColor());

        RecyclerView gyms = loaded(tabs.getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals("城东健身中心,河畔力量馆,山顶瑜伽室,西郊搏击馆", names(gyms));
        // The 1 km filter leaves a single gym; laying out again drops the filtered cards from the
        // children.
        tabs.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rb_1km).performClick();
        layOut(gyms);
        assertEquals("城东健身中心", names(gyms));
        gyms.getChildAt(0).performClick();
        // Tapping a gym card starts its detail screen with the gym's id in the int extra data, 1
        // for this gym, and -1 would mean the extra was missing.
        assertEquals(1, shadowOf(tabs).getNextStartedActivity().getIntExtra("data", -1));

        coachTitle.performClick();
        assertEquals(green, coachTitle.getCurrentTextColor());
        // Clicking the coach title also moves the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView coaches = loaded(tabs.getSupportFragmentManager().getFragments().get(1).getView());
        assertEquals("王教练,赵教练,李教练,张教练", names(coaches));
    }

    @Test
    public void theStartsLocationFixGivesTheWeatherAndTheDistancesFromThere() throws Exception {
        // Latitude, longitude and city, comma-separated, read by the app as its location fix at
        // start.
        System.setProperty("vi.location", "31.2318,121.4905,上海市");
        try {
            AppRunner.signIn("13080000005");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView weather = main.findViewById(R.id.tv_weth_des);
            // The weather line is built from the fix's city, shortened from 上海市 to 上海, plus
            // temperature and PM2.5.
            AppRunner.waitFor(() -> "上海 9℃ PM2.5:38".equals(weather.getText().toString()));
            main.findViewById(R.id.tab_more).performClick();
            View more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("9", ((TextView) more.findViewById(R.id.tem_tv)).getText().toString());

            GYMAndCoachActivity tabs = Robolectric.buildActivity(GYMAndCoachActivity.class).setup().get();
            RecyclerView gyms = loaded(tabs.getSupportFragmentManager().getFragments().get(0).getView());
            // From this fix a different gym is nearest, so the order differs from the first test,
            // and its distance shows as 0.5 km.
            assertEquals("河畔力量馆,城东健身中心,山顶瑜伽室,西郊搏击馆", names(gyms));
            assertEquals("0.5 km", ((TextView) gyms.getChildAt(0).findViewById(R.id.item_distance)).getText().toString());
            ((ViewGroup) ((ViewGroup) ((MagicIndicator) tabs.findViewById(R.id.magic_indicator)).getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
            RecyclerView coaches = loaded(tabs.getSupportFragmentManager().getFragments().get(1).getView());
            assertEquals("李教练", names(coaches).split(",")[0]);

            // Search results use the same fix, so the found coach shows the same 0.5 km as in the
            // list.
            RecyclerView found = SearchCoachTest.search("李").findViewById(R.id.list);
            AppRunner.waitFor(() -> found.getAdapter() != null);
            layOut(found);
            assertEquals("0.5 km", ((TextView) found.getChildAt(0).findViewById(R.id.item_distance)).getText().toString());
        } finally {
            System.clearProperty("vi.location");
        }
    }
}
