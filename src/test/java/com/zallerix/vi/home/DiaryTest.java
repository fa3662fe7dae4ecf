/*
 * Tests diary entries from writing through listing, deleting and syncing. write builds
 * CreateDiaryActivity for a day given in seconds, fills title and text, and waits until the save
 * finishes the activity. The tests then read DiaryListActivity, the server's experience list, and
 * the diary marks on the home calendar, which diaryMarks gathers by walking the view tree. They
 * cover two days with one deleted, refused empty text, a title taken from the text's start, and a
 * second save on the same day changing the first entry.
 */
package com.zallerix.vi.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.dao.Diary;
import com.zallerix.vi.home.activitys.CreateDiaryActivity;
import com.zallerix.vi.home.activitys.DiaryListActivity;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.views.DateLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class DiaryTest {
    /**
     * One day in seconds, 86400, matching the seconds-based "time" extra. now - DAY is the same
     * clock time one day earlier.
     */
    private static final long DAY = 24 * 3600;

    /** Writes an entry in CreateDiaryActivity for the day of time (seconds) and waits for the save. */
    private static CreateDiaryActivity write(long time, String title, String text) {
        CreateDiaryActivity a = Robolectric.buildActivity(CreateDiaryActivity.class,
                new Intent().putExtra("time", time)).setup().get();
        ((EditText) a.findViewById(R.id.input_title)).setText(title);
        ((EditText) a.findViewById(R.id.input_des)).setText(text);
        a.findViewById(R.id.nav_people).performClick();
        // The save finishes the activity, so waiting on isFinishing waits for the save to
        // complete.
        AppRunner.waitFor(a::isFinishing);
        return a;
    }

    @Test
    public void entriesOfTwoDaysListAndOneIsDeletedWithItsCalendarMark() throws Exception {
        AppRunner.signIn("13060000001");
        // The controller is kept so home can be paused and resumed later, which makes it reload
        // its calendar.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // the home tab's first start syncs the actions, and marks days from then on
        AppRunner.waitFor(() -> MyApplication.getAppInstance().getDaoSession().getActionDao().count() > 0);
        // Settling lets the home screen's start-up work finish before any entry is written.
        AppRunner.settle();
        long now = System.currentTimeMillis() / 1000;
        write(now - DAY, "腿日", "深蹲五组");
        write(now, "胸日", "卧推五组");

        DiaryListActivity list = Robolectric.buildActivity(DiaryListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.show_diary);
        // Item 0 is the earlier day's entry.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("腿日", ((Diary) rows.getAdapter().getItem(0)).getTitle());

        // The long-click listener is called directly with position 0 and a null view. Confirming
        // its dialog deletes the first entry.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // the list reloads a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the delete only the later day's entry is left.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("胸日", ((Diary) rows.getAdapter().getItem(0)).getTitle());
        // both entries were stored on the server
        String stored = AppRunner.post(AppConstants.getLastExperience, "token",
                ACache.getToken(RuntimeEnvironment.getApplication()), "lastSyncTime", "0", "start", "0", "limit", "10");
        // Both texts are still on the server after the delete.
        assertTrue(stored.contains("深蹲五组") && stored.contains("卧推五组"));

        // the home calendar marks only the day of the entry left
        home.pause().resume();
        // diaryMarks appends to the list it is given. The wait stops at the first poll that finds
        // any mark, so marked holds only that poll's cells.
        List<DateLinearLayout> marked = new ArrayList<>();
        AppRunner.waitFor(() -> !diaryMarks(home.get().findViewById(R.id.calendar), marked).isEmpty());
        assertEquals(1, marked.size());
        // The one mark left is on today's cell, compared by day of month without a leading zero.
        assertEquals(RecordSupport.TODAY.substring(8).replaceFirst("^0", ""), marked.get(0).getTv_date().getText().toString());
    }

    /**
     * A DateLinearLayout is collected when its img_diary view is visible. A collected cell's
     * children are not searched, and other groups are walked depth-first. The list passed in is
     * returned.
     */
    private static List<DateLinearLayout> diaryMarks(View v, List<DateLinearLayout> marked) {
        if (v instanceof DateLinearLayout && v.findViewById(R.id.img_diary).getVisibility() == View.VISIBLE) {
            marked.add((DateLinearLayout) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                diaryMarks(((ViewGroup) v).getChildAt(i), marked);
            }
        }
        return marked;
    }

    @Test
    public void emptyTextIsRefusedAndTitleDefaultsToTheTextsStartAndSameDayEdits() throws Exception {
        AppRunner.signIn("13060000002");
        long now = System.currentTimeMillis() / 1000;
        CreateDiaryActivity a = Robolectric.buildActivity(CreateDiaryActivity.class,
                new Intent().putExtra("time", now)).setup().get();
        // Saving with no text shows the prompt toast and leaves the activity open.
        a.findViewById(R.id.nav_people).performClick();
        assertEquals("请输入正文", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        write(now, "", "今天练了背和二头");
        // With an empty title, the stored title is the start of the text; here it is the first
        // five characters of "今天练了背和二头".
        assertEquals("今天练了背", MyApplication.getAppInstance().getDaoSession().getDiaryDao().loadAll().get(0).getTitle());
        // the same day opens the entry again, and saving it changes that entry
        CreateDiaryActivity again = write(now, "背日", "改过了");
        DiaryListActivity list = Robolectric.buildActivity(DiaryListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.show_diary);
        // Still one row: the second save on the same day changed the entry instead of adding
        // another.
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("背日", ((Diary) rows.getAdapter().getItem(0)).getTitle());
        String stored = AppRunner.post(AppConstants.getLastExperience, "token",
                ACache.getToken(again), "lastSyncTime", "0", "start", "0", "limit", "10");
        // The server no longer holds the first text, so the edit replaced that entry there too.
        assertFalse(stored.contains("今天练了背和二头"));
    }
}
