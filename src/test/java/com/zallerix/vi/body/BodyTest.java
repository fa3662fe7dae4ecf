/*
 * Drives the body-measurement screens. A weight is typed into WriteBodyDimActivity's input dialog
 * for a day given as the chosetime extra in ms, then saved. BodydimActivity's BodyDataFragment is
 * then read back for its chart rows and calendar events. The helpers form one path: open builds
 * the day's screen, saveWeight fills the dialog and waits for the screen to finish, and bodyData
 * finds the data fragment. The tests also reopen a recorded day and an empty day, save one day
 * twice, and keep the page alive through a refused token and an answer that arrives after it
 * closed.
 */
package com.zallerix.vi.body;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.views.line.LineChartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class BodyTest {
    /**
     * One day in milliseconds; the tests step back from now by multiples of it.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * Depth-first search for the first EditText under a view; the dialog's input is found by type,
     * not id. Answers null when there is none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static WriteBodyDimActivity open(long dayMs) {
        return Robolectric.buildActivity(WriteBodyDimActivity.class, new Intent().putExtra("chosetime", dayMs)).setup().get();
    }

    /** Types a weight through the input dialog on the day's screen and saves. */
    private static void saveWeight(long dayMs, String weight) {
        saveWeight(open(dayMs), weight);
    }

    private static void saveWeight(WriteBodyDimActivity a, String weight) {
        a.findViewById(R.id.input_tz).performClick();
        // The dialog opened by the click above is the latest one Robolectric recorded.
        Dialog d = ShadowDialog.getLatestDialog();
        editText(d.getWindow().getDecorView()).setText(weight);
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.tv_save).performClick();
        // Waits until the screen finishes itself, which marks the end of the save before the next
        // step reads the data.
        AppRunner.waitFor(a::isFinishing);
    }

    private static BodyDataFragment bodyData() {
        BodydimActivity a = Robolectric.buildActivity(BodydimActivity.class).setup().get();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BodyDataFragment) {
                return (BodyDataFragment) f;
            }
        }
        // Reached only when BodydimActivity attached no BodyDataFragment.
        throw new AssertionError("no body data page");
    }

    @Test
    public void measurementsOfTwoDaysShowOnCalendarAndChart() throws Exception {
        AppRunner.signIn("13060000021");
        long now = System.currentTimeMillis();
        saveWeight(now - DAY, "70.5");
        saveWeight(now, "70");

        BodyDataFragment f = bodyData();
        ListView rows = f.getView().findViewById(R.id.show_list1);
        // The list has 12 rows, and eventLists holds one entry per recorded day, two here.
        AppRunner.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12 && f.eventLists.size() == 2);
        LineChartItem weight = (LineChartItem) rows.getAdapter().getItem(0);
        // The current weight is the latest saved value, 70, shown with one decimal.
        assertEquals("当前体重: 70.0kg", weight.getData());
        List<Entry> points = ((LineData) weight.getCd()).getDataSets().get(0).getEntries();
        // Seven points for the week ending today: index 6 is today (70), index 5 is yesterday
        // (70.5), and index 4 had no save.
        assertEquals(7, points.size());
        assertEquals(70f, points.get(6).getY(), 0);
        assertEquals(70.5f, points.get(5).getY(), 0);
        // a day without measurements is drawn at 0
        assertEquals(0f, points.get(4).getY(), 0);

        f.getView().findViewById(R.id.seleted_time).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CompactCalendarView cal = pop.getContentView().findViewById(R.id.compactcalendar_view);
        // The calendar in the popup has one event on each saved day and none two days back.
        assertEquals(1, cal.getEvents(now - DAY).size());
        assertEquals(1, cal.getEvents(now).size());
        assertEquals(0, cal.getEvents(now - 2 * DAY).size());
    }

    @Test
    public void aRecordedDayOpensWithItsValuesAndADayWithoutDataKeepsTheDefaults() throws Exception {
        AppRunner.signIn("13060000022");
        long now = System.currentTimeMillis();
        saveWeight(now, "66");
        WriteBodyDimActivity again = open(now);
        // The stored 66 is shown as 66.0 once the saved day has loaded into the reopened screen.
        AppRunner.waitFor(() -> ((TextView) again.findViewById(R.id.input_tz)).getText().toString().equals("66.0"));
        saveWeight(again, "65");

        WriteBodyDimActivity today = open(now);
        TextView tz = today.findViewById(R.id.input_tz);
        AppRunner.waitFor(() -> tz.getText().toString().equals("65.0"));
        // A field never entered for that day keeps the default text, 0 with two spaces on each
        // side.
        assertEquals("  0  ", ((TextView) today.findViewById(R.id.input_jw)).getText().toString());

        // Three days back has no record, so after settle the weight field still shows the default.
        WriteBodyDimActivity empty = open(now - 3 * DAY);
        AppRunner.settle();
        assertEquals("  0  ", ((TextView) empty.findViewById(R.id.input_tz)).getText().toString());
        // the same day saved twice is still one recorded day
        BodyDataFragment f = bodyData();
        // The day saved with 66 and then 65 counts as one event, not two.
        AppRunner.waitFor(() -> f.eventLists.size() == 1);
    }

    @Test
    public void theBodyPageOutlivesARefusedTokenAndAnAnswerAfterItClosed() throws Exception {
        AppRunner.signIn("13060000023");
        saveWeight(System.currentTimeMillis(), "60");
        BodyDataFragment signedIn = bodyData();
        AppRunner.waitFor(() -> signedIn.eventLists.size() == 1);
        // Replaces the token so the reload in onResume is refused; the page must keep its one
        // event and not throw.
        ACache.setToken(RuntimeEnvironment.getApplication(), "expired");
        signedIn.onResume();
        AppRunner.settle();
        assertEquals(1, signedIn.eventLists.size());

        AppRunner.signIn("13060000023");
        // Back on the page asks for its data again; the page closes before the answer.
        Robolectric.buildActivity(BodydimActivity.class).setup().pause().resume().pause().stop().destroy();
        AppRunner.settle();
    }
}
