/*
 * Tests recording training through the screens and keeping the local database and the server in
 * step. recordStrength chains the picker, set editor and record screen from RecordSupport. Tests
 * then check rows in the DAO tables, the UpdateStatus flag on uploaded rows, and the server lists
 * read back with serverList. Edits open WriteRecordActivity with an exercise's localId as
 * "position"; upDataExercise then uploads again, and the server must show the change rather than a
 * copy. Other cases cover refused and dropped sets, pounds and unit switching, quick fill, the
 * weight limit, and group status and deletion.
 */
package com.zallerix.vi.home;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.home.activitys.ShowRecordActivity;
import com.zallerix.vi.home.activitys.WriteRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.zallerix.vi.home.RecordSupport.app;
import static com.zallerix.vi.home.RecordSupport.calendarCells;
import static com.zallerix.vi.home.RecordSupport.next;
import static com.zallerix.vi.home.RecordSupport.openStrengthPicker;
import static com.zallerix.vi.home.RecordSupport.pickStrength;
import static com.zallerix.vi.home.RecordSupport.recordAerobic;
import static com.zallerix.vi.home.RecordSupport.serverList;
import static com.zallerix.vi.home.RecordSupport.shownActions;
import static com.zallerix.vi.home.RecordSupport.writeSets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class RecordTest {

    /**
     * Returns the record screen the picker starts once the sets are saved.
     */
    private static ShowRecordActivity recordStrength(String name, String[]... sets) {
        AddActionRecordActivity picker = openStrengthPicker();
        writeSets(pickStrength(picker, name), sets);
        return next(picker, ShowRecordActivity.class);
    }

    @Test
    public void recordsTwoStrengthActionsAndOneAerobicOnADay() throws Exception {
        AppRunner.signIn("13050000001");
        recordStrength("杠铃卧推", new String[]{"60", "10"}, new String[]{"70", "8"});
        recordStrength("哑铃飞鸟", new String[]{"12.5", "12"});
        // The record screen is rebuilt from the intent of the one recordAerobic returned. It runs
        // under a controller the test keeps, so it can later be paused, stopped and destroyed.
        ActivityController<ShowRecordActivity> shown = Robolectric.buildActivity(ShowRecordActivity.class,
                recordAerobic("跑步机", "3000", "20").getIntent()).setup();

        assertEquals(Arrays.asList("杠铃卧推", "哑铃飞鸟", "跑步机"), shownActions(shown.get()));
        List<Exercise> local = app().getDaoSession().getExerciseDao().loadAll();
        // Three exercises, one per action.
        assertEquals(3, local.size());
        // Four items: two bench sets, one fly set and the single aerobic set.
        assertEquals(4, app().getDaoSession().getExerciseItemDao().loadAll().size());

        // Leaving the record screen uploads what is not on the server yet.
        shown.pause().stop().destroy();
        // The wait needs all 3 exercises and all 4 items to carry UpdateStatus 1 after the screen
        // is destroyed.
        AppRunner.waitFor(() -> app().getDaoSession().getExerciseDao().queryBuilder()
                .where(ExerciseDao.Properties.UpdateStatus.eq(1)).count() == 3
                && app().getDaoSession().getExerciseItemDao().queryBuilder()
                .where(ExerciseItemDao.Properties.UpdateStatus.eq(1)).count() == 4);
        String exercises = serverList(RecordSupport.EXERCISES);
        assertTrue(exercises, exercises.contains("杠铃卧推") && exercises.contains("哑铃飞鸟") && exercises.contains("跑步机"));
        // The 12.5 weight comes back from the server with its fraction kept.
        assertTrue(serverList(RecordSupport.ITEMS).contains("\"weight\":12.5"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Today's cell, matched by its day of month, must show "胸部" once the records load.
        AppRunner.waitFor(() -> calendarCells(main.findViewById(R.id.calendar)).stream()
                .anyMatch(c -> c.contains("胸部") && c.startsWith(RecordSupport.TODAY.substring(8).replaceFirst("^0", ""))));
    }

    @Test
    public void emptySetsAreRefusedOrDropped() throws Exception {
        AppRunner.signIn("13050000002");
        AddActionRecordActivity picker = openStrengthPicker();
        WriteRecordActivity writer = pickStrength(picker, "杠铃卧推");

        // The first row is left empty while the second is filled. The writer refuses this with a
        // toast and stores no exercise.
        writeSets(writer, null, new String[]{"60", "10"});
        assertEquals("请将数据补全", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getDaoSession().getExerciseDao().count());

        // A complete first set saves; a later set without reps is dropped.
        writeSets(writer, new String[]{"60", "10"}, new String[]{"80", ""});
        // The writer closed after this save, and only the complete set of weight 60 was stored.
        assertTrue(writer.isFinishing());
        List<ExerciseItem> items = app().getDaoSession().getExerciseItemDao().loadAll();
        assertEquals(1, items.size());
        assertEquals(60.0, items.get(0).getWeight(), 0);
    }

    @Test
    public void anEditedRecordIsUploadedAgainInPlace() throws Exception {
        AppRunner.signIn("13050000003");
        recordStrength("哑铃飞鸟", new String[]{"10", "5"});
        // Uploads by a direct call instead of leaving the record screen, then waits for the one
        // item to be marked uploaded.
        app().upDataExercise();
        AppRunner.waitFor(() -> app().getDaoSession().getExerciseItemDao().queryBuilder()
                .where(ExerciseItemDao.Properties.UpdateStatus.eq(1)).count() == 1);

        Exercise exercise = app().getDaoSession().getExerciseDao().loadAll().get(0);
        // Opens the saved record for editing. "position" carries the exercise's localId, not a
        // list index.
        WriteRecordActivity editor = Robolectric.buildActivity(WriteRecordActivity.class,
                new android.content.Intent().putExtra("position", exercise.getLocalId())
                        .putExtra("title", "哑铃飞鸟").putExtra("chosedate", RecordSupport.TODAY)).setup().get();
        ((EditText) editor.findViewById(R.id.show_group_layout).findViewById(R.id.tv_group_fz)).setText("11");
        // This save changes the first set's weight from 10 to 11.
        editor.findViewById(R.id.tv_save).performClick();
        app().upDataExercise();

        // The server returns weights as decimals, so 11 reads back as 11.0.
        AppRunner.waitFor(() -> serverList(RecordSupport.ITEMS).contains("\"weight\":11.0"));
        String items = serverList(RecordSupport.ITEMS);
        // Splitting on the "weight" key gives one more piece than there are keys. One key means
        // the edit replaced the item rather than adding one; two keys would give 3 pieces and a
        // count of 2.
        assertEquals(items, 1, items.split("\"weight\"").length - 1);
    }

    @Test
    public void aRecordInPoundsOpensInPounds() throws Exception {
        AppRunner.signIn("13050000004");
        AddActionRecordActivity picker = openStrengthPicker();
        WriteRecordActivity writer = pickStrength(picker, "杠铃卧推");
        // Switches the writer to pounds before the set is typed.
        writer.findViewById(R.id.tv_lb).performClick();
        writeSets(writer, new String[]{"135", "5"});
        ShowRecordActivity shown = next(picker, ShowRecordActivity.class);
        // Unit 1 marks the stored record as pounds.
        assertEquals(1, app().getDaoSession().getExerciseDao().loadAll().get(0).getUnit());

        Exercise exercise = app().getDaoSession().getExerciseDao().loadAll().get(0);
        WriteRecordActivity editor = Robolectric.buildActivity(WriteRecordActivity.class,
                new android.content.Intent().putExtra("position", exercise.getLocalId())
                        .putExtra("title", "杠铃卧推")).setup().get();
        // A record saved in pounds reopens with the pound label and the weight as typed.
        assertEquals("负重(LB)", ((TextView) editor.findViewById(R.id.tv_fzdw)).getText().toString());
        assertEquals("135", ((EditText) editor.findViewById(R.id.show_group_layout).findViewById(R.id.tv_group_fz)).getText().toString());
        // The record screen labels its sets in pounds too.
        ListView list = shown.findViewById(R.id.show_record);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        // The first row after the headers is the action. Its group_layout's first child is a grid
        // of sets, whose first cell reads the set number, the weight with its unit, and the reps.
        ViewGroup groups = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.group_layout);
        GridView sets = (GridView) groups.getChildAt(0);
        assertEquals("1组 135LB×5", ((TextView) sets.getAdapter().getView(0, null, sets)).getText().toString());

        // Switching units converts the stored pounds, and switching back gives them back.
        editor.findViewById(R.id.tv_kg).performClick();
        // In kilograms, 135 lb shows as 61 (about 61.2 kg). Back in pounds the field reads
        // "135.0", the stored value; converting 61 back would give about 134.5.
        assertEquals("61", weight(editor, 0));
        editor.findViewById(R.id.tv_lb).performClick();
        assertEquals("135.0", weight(editor, 0));

        // Quick fill copies the last record of the action, in that record's unit.
        recordStrength("杠铃卧推", new String[]{"60", "10"});
        // A later bench record in kilograms is now the latest for the action.
        WriteRecordActivity writer2 = pickStrength(openStrengthPicker(), "杠铃卧推");
        // Quick fill copies that latest record, so the label turns to kilograms and the weight to
        // 60, not the earlier 135 lb.
        writer2.findViewById(R.id.tv_fast_read_record).performClick();
        assertEquals("负重(KG)", ((TextView) writer2.findViewById(R.id.tv_fzdw)).getText().toString());
        assertEquals("60", weight(writer2, 0));
    }

    private static String weight(WriteRecordActivity writer, int group) {
        ViewGroup rows = writer.findViewById(R.id.show_group_layout);
        return ((EditText) rows.getChildAt(group).findViewById(R.id.tv_group_fz)).getText().toString();
    }

    @Test
    public void editedGroupsKeepTheirOwnWeightAndStatusAndADeletedGroupIsDeletedOnTheServer() throws Exception {
        AppRunner.signIn("13050000005");
        // Three groups of 100, 50 and 40. Sorting by weight later tells the surviving groups
        // apart.
        recordStrength("杠铃卧推", new String[]{"100", "5"}, new String[]{"50", "5"}, new String[]{"40", "5"});
        app().upDataExercise();
        AppRunner.waitFor(() -> app().getDaoSession().getExerciseItemDao().queryBuilder()
                .where(ExerciseItemDao.Properties.UpdateStatus.eq(1)).count() == 3);
        long record = app().getDaoSession().getExerciseDao().loadAll().get(0).getLocalId();
        WriteRecordActivity editor = Robolectric.buildActivity(WriteRecordActivity.class,
                new android.content.Intent().putExtra("position", record).putExtra("title", "杠铃卧推")).setup().get();
        ViewGroup rows = editor.findViewById(R.id.show_group_layout);

        // A weight above 999.99 gives back the group's own last weight.
        ((EditText) rows.getChildAt(0).findViewById(R.id.tv_group_fz)).setText("1000");
        // 1000 is over the limit, so the field falls back to 100, the first group's own last
        // weight.
        assertEquals("100", weight(editor, 0));

        // A status popup closed without a choice leaves the group's status as it was.
        rows.getChildAt(0).findViewById(R.id.img_group_staute).performClick();
        // The first group takes the good status from its popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_stautsgood).performClick();
        rows.getChildAt(2).findViewById(R.id.img_group_staute).performClick();
        // The third group's popup is dismissed without a choice, so its status stays as stored.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // Long-pressing the second group, weight 50, and confirming removes it.
        rows.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        // Rows with deleteStatus -1 are left out, and ordering by weight gives 40 (third group)
        // then 100 (first group). So the untouched group keeps status 0, and the first group has
        // the status 1 chosen in the popup.
        List<ExerciseItem> items = app().getDaoSession().getExerciseItemDao().queryBuilder()
                .where(ExerciseItemDao.Properties.DeleteStatus.notEq(-1)).orderAsc(ExerciseItemDao.Properties.Weight).list();
        assertEquals(2, items.size());
        assertEquals(0, items.get(0).getStatus());
        assertEquals(1, items.get(1).getStatus());

        app().upDataExercise();
        // The deleted 50 group stays on the server with deleteStatus -1. (?s) lets .* cross line
        // breaks, and [^}]* keeps both fields inside one JSON object.
        AppRunner.waitFor(() -> serverList(RecordSupport.ITEMS).matches("(?s).*\"weight\":50\\.0,[^}]*\"deleteStatus\":-1.*"));
        WriteRecordActivity reopened = Robolectric.buildActivity(WriteRecordActivity.class,
                new android.content.Intent().putExtra("position", record).putExtra("title", "杠铃卧推")).setup().get();
        // Reopening the record shows only the two groups left.
        assertEquals(2, ((ViewGroup) reopened.findViewById(R.id.show_group_layout)).getChildCount());
    }
}
