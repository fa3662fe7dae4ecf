/*
 * End-to-end tests of training plans, which switch between a coach account and a student account
 * by signing in again. The coach names a plan, adds strength and aerobic items, writes sets for
 * them and sends the plan to a student on a chosen day. The student then receives it, records a
 * set and completes it, and the coach compares the plan with the record. Screens opened through
 * next are kept in opened, so that back can destroy the finished ones and resume the screen
 * underneath. That mirrors what a device would do when a child screen closes. Two shorter tests
 * cover the action picker and leaving an unedited plan.
 */
package com.zallerix.vi.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.AddAerobicAdapter;
import com.zallerix.vi.adapters.TrainPlanChoseActionAdapter;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.dao.ExerciseItemDao;
import com.zallerix.vi.mine.activitys.AddAerobicActivity;
import com.zallerix.vi.mine.activitys.AddAnAerobicActivity;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.activitys.ChoseStudentActivity;
import com.zallerix.vi.mine.activitys.CreatePlanActivity;
import com.zallerix.vi.mine.activitys.MyPlanActivity;
import com.zallerix.vi.mine.activitys.STShipActivity;
import com.zallerix.vi.mine.activitys.StudentCenterActivity;
import com.zallerix.vi.mine.activitys.TSShipActivity;
import com.zallerix.vi.mine.activitys.TeacherCenterActivity;
import com.zallerix.vi.mine.activitys.TrainPlanChoseDateActivity;
import com.zallerix.vi.mine.activitys.TrainRecordContrastActivity;
import com.zallerix.vi.mine.activitys.WriteAerPlanActivity;
import com.zallerix.vi.mine.activitys.WriteUnAerPlanActivity;
import com.zallerix.vi.home.activitys.WriteRecordActivity;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.utils.KPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class PlanFlowTest {
    /**
     * The application context, used to read ACache and KPreference outside any screen.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Lets posted and delayed work run, then builds the screen the given one started. */
    private final List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Each poll first runs 200 ms of main-looper time, so that delayed work which starts the next
     * screen gets to run. The started intent is checked for the expected class, built into a full
     * activity with setup() and registered in opened so that back can clean it up.
     */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        AppRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(expected, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Taps the named action in a sectioned action list (custom actions, then presets). */
    private static void tapAction(ListView list, List<Action> custom, List<Action> preset, String name) {
        // Only the preset section is searched, and custom actions are never matched by name. Row =
        // custom.size() + 2 + i places preset i after the custom rows plus two more rows. For
        // example, 3 custom actions and preset i = 4 give row 9. If several presets share the
        // name, the last one wins, because the loop never breaks.
        int row = -1;
        for (int i = 0; i < preset.size(); i++) {
            if (preset.get(i).getName().equals(name)) {
                row = custom.size() + 2 + i;
            }
        }
        // Header views come before data rows in adapter positions. With one header, row 9 becomes
        // raw position 10.
        int raw = row + list.getHeaderViewsCount();
        // The click is given a freshly made row view from the adapter, because the list may have
        // no laid-out children in this test environment.
        list.performItemClick(list.getAdapter().getView(raw, null, list), raw, 0);
    }

    private static View row(ListView list, int i) {
        // i is a data index, so it is shifted past the header views to reach the adapter position.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Returns to a screen: the screens that finished are destroyed, it resumes. */
    private void back(ActivityController<?> c) {
        // Finished screens are destroyed before the parent resumes, as the system would do once a
        // child screen closes.
        for (ActivityController<?> o : opened) {
            if (o.get().isFinishing() && !o.get().isDestroyed()) {
                o.destroy();
            }
        }
        // The pause and resume make the parent run its resume logic again, for example reloading
        // the items a child screen just added. The idle then lets any delayed updates land.
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The first row of a list as its adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    private static View firstItem(RecyclerView list) {
        // The adapter may be attached, or filled by a network answer, some time after the screen
        // opens, so the wait covers both.
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The RecyclerView may never be laid out here, so the row is created and bound by hand.
        // Any click listener set during binding is then present on the returned view.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    /** Opens a strength item of the plan, taps the unit (null keeps KG) and saves one set. */
    private void writeStrengthSet(ActivityController<CreatePlanActivity> createC, int item, Integer unit, String weight, String count) {
        // item is a data index into the plan's list of items. The click gets the header-shifted
        // position together with the row view.
        ListView items = createC.get().findViewById(R.id.show_record);
        items.performItemClick(row(items, item), items.getHeaderViewsCount() + item, 0);
        WriteUnAerPlanActivity sets = next(createC.get(), WriteUnAerPlanActivity.class);
        if (unit != null) {
            sets.findViewById(unit).performClick();
        }
        // Only the first set row is filled, giving one set per item.
        ViewGroup setRows = sets.findViewById(R.id.show_group_layout);
        ((EditText) setRows.getChildAt(0).findViewById(R.id.tv_group_fz)).setText(weight);
        ((EditText) setRows.getChildAt(0).findViewById(R.id.tv_group_times)).setText(count);
        sets.findViewById(R.id.tv_save).performClick();
        // Closes the set editor and resumes the plan screen so it picks up the saved set.
        back(createC);
    }

    @Test
    public void theLastChestActionIsChosenByTheFirstTapOfThePicker() throws Exception {
        AppRunner.signIn("13101000011");
        // The taskId extra selects the storage key checked at the end: with taskId 9001, the
        // choice lands under localMisson9001.
        AddAnAerobicActivity strength = Robolectric.buildActivity(AddAnAerobicActivity.class,
                new Intent().putExtra("taskId", "9001").putExtra("name", "胸")).setup().get();
        AppRunner.waitFor(() -> strength.findViewById(R.id.lvRight) != null);
        ListView right = strength.findViewById(R.id.lvRight);
        TrainPlanChoseActionAdapter sa = (TrainPlanChoseActionAdapter) ((HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // Proves that the action under test is the very last preset, which is the row most
        // sensitive to the offset arithmetic in tapAction.
        assertEquals("哑铃飞鸟", sa.getS1().get(sa.getS1().size() - 1).getName());
        tapAction(right, sa.getS0(), sa.getS1(), "哑铃飞鸟");
        // right_tv confirms the choice after a single tap, with no second selection step.
        strength.findViewById(R.id.right_tv).performClick();
        assertTrue(new KPreference(context).get("localMisson9001", "").contains("哑铃飞鸟"));
    }

    @Test
    public void aPlanWithoutEditsIsLeftByTheBackArrowAndByBack() throws Exception {
        AppRunner.signIn("13101000021");
        Intent plan = new Intent().putExtra("taskId", "9002").putExtra("name", "胸");
        CreatePlanActivity create = Robolectric.buildActivity(CreatePlanActivity.class, plan).setup().get();
        create.findViewById(R.id.goback).performClick();
        assertTrue(create.isFinishing());
        // A second activity is built from the same intent, so the system-back path starts from an
        // unedited plan as well.
        CreatePlanActivity again = Robolectric.buildActivity(CreatePlanActivity.class, plan).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void coachSendsAPlanAndSeesTheStudentsRecordBesideIt() throws Exception {
        AppRunner.signIn("13101000001");
        // The coach's id is captured before switching accounts, because ACache then holds the
        // student's id.
        String coachId = ACache.getUserId(context);
        AppRunner.signIn("13101000002");
        // Sent as the student, this request names the coach's id as tutorId. Later steps rely on
        // it: the coach's student list and the student's tutor grid each open their first entry.
        AppRunner.post(AppConstants.GET_TEACHER, "token", ACache.getToken(context), "tutorId", coachId);

        // The coach names a new plan and adds a strength and an aerobic item.
        AppRunner.signIn("13101000001");
        ActivityController<MyPlanActivity> plansC = Robolectric.buildActivity(MyPlanActivity.class).setup();
        MyPlanActivity plans = plansC.get();
        plans.findViewById(R.id.new_train_plan).performClick();
        // The plan screen is built from the intent the plan list started, not through next, so it
        // is not in opened and back never destroys it.
        ActivityController<CreatePlanActivity> createC = Robolectric.buildActivity(CreatePlanActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup();
        CreatePlanActivity create = createC.get();
        AlertDialog nameDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((LinearLayout) shadowOf(nameDialog).getView()).getChildAt(0)).setText("胸和有氧");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the name is accepted, a popup offers the item type. layout_unaero opens the
        // strength picker.
        AppRunner.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.layout_unaero).performClick();

        AddAnAerobicActivity strength = next(create, AddAnAerobicActivity.class);
        AppRunner.waitFor(() -> strength.findViewById(R.id.lvRight) != null);
        ListView right = strength.findViewById(R.id.lvRight);
        TrainPlanChoseActionAdapter sa = (TrainPlanChoseActionAdapter) ((HeaderViewListAdapter) right.getAdapter()).getWrappedAdapter();
        // Two presets are tapped, so the plan gains two strength items: bench press, then fly.
        tapAction(right, sa.getS0(), sa.getS1(), "杠铃卧推");
        tapAction(right, sa.getS0(), sa.getS1(), "哑铃飞鸟");
        strength.findViewById(R.id.right_tv).performClick();
        back(createC);

        create.findViewById(R.id.add_rec).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_aero).performClick();
        AddAerobicActivity aerobic = next(create, AddAerobicActivity.class);
        ListView actions = aerobic.findViewById(R.id.show_action);
        AppRunner.waitFor(() -> actions.getAdapter() != null);
        AddAerobicAdapter aa = (AddAerobicAdapter) ((HeaderViewListAdapter) actions.getAdapter()).getWrappedAdapter();
        tapAction(actions, aa.getS0(), aa.getS1(), "跑步机");
        aerobic.findViewById(R.id.right_tv).performClick();
        back(createC);

        ListView items = create.findViewById(R.id.show_record);
        // 2 strength items + 1 aerobic item = 3 data rows, once header and footer views are
        // subtracted.
        assertEquals(3, items.getAdapter().getCount() - items.getHeaderViewsCount() - items.getFooterViewsCount());
        // Item 0, the bench press, keeps the default KG unit: 60 kg for 10 reps.
        writeStrengthSet(createC, 0, null, "60", "10");
        // the fly is set in pounds
        writeStrengthSet(createC, 1, R.id.tv_lb, "30", "12");
        // Item 2 is the treadmill, which opens the aerobic set editor. The distance and the
        // minutes are filled instead of weight and reps.
        items.performItemClick(row(items, 2), items.getHeaderViewsCount() + 2, 0);
        WriteAerPlanActivity run = next(create, WriteAerPlanActivity.class);
        ViewGroup runRows = run.findViewById(R.id.show_group_layout);
        ((EditText) runRows.getChildAt(0).findViewById(R.id.tv_group_m)).setText("3000");
        ((EditText) runRows.getChildAt(0).findViewById(R.id.edit_min)).setText("20");
        run.findViewById(R.id.tv_save).performClick();
        back(createC);

        // ... and sends it to the student for today.
        create.findViewById(R.id.send_plan).performClick();
        // Sending first asks for confirmation in a dialog, and tv_ok accepts it.
        AlertDialog keep = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        keep.findViewById(R.id.tv_ok).performClick();
        ChoseStudentActivity chose = next(create, ChoseStudentActivity.class);
        ListView students = chose.findViewById(R.id.show_student);
        AppRunner.waitFor(() -> students.getAdapter() != null);
        // Position 1 is passed raw, so it counts any header view the list has. No row view is
        // given.
        students.performItemClick(null, 1, 0);
        chose.findViewById(R.id.cancel).performClick();
        TrainPlanChoseDateActivity dates = next(chose, TrainPlanChoseDateActivity.class);
        ((ViewGroup) ((ViewGroup) dates.findViewById(R.id.calendar_view)).getChildAt(0)).getChildAt(0).performClick();
        dates.findViewById(R.id.cancel).performClick();
        // The date screen closes only after the send is accepted. Each poll advances the looper by
        // 50 ms so any delayed finish can run.
        AppRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return dates.isFinishing();
        });
        // The plan is kept in the coach's list and opens again by its name.
        back(plansC);
        firstItem((RecyclerView) plans.findViewById(R.id.list)).performClick();
        // The opened plan is identified by its name extra, which must be the one typed into the
        // dialog.
        assertEquals("胸和有氧", shadowOf(plans).getNextStartedActivity().getStringExtra("name"));

        // The student opens the home screen, then the plan from the coach's page, receives it,
        // records the bench press and completes the plan.
        AppRunner.signIn("13101000002");
        // Building the home screen as the student starts a request. Its stored answer under
        // getAssignByUser marks that the assignment has reached this account.
        Robolectric.buildActivity(MainActivity.class).setup();
        KPreference pref = new KPreference(context);
        AppRunner.waitFor(() -> !pref.get("getAssignByUser", "").isEmpty());
        TSShipActivity tutors = Robolectric.buildActivity(TSShipActivity.class).setup().get();
        // The tutor tab's first fragment has a GridView as its root view.
        GridView teacherGrid = (GridView) tutors.getSupportFragmentManager().getFragments().get(0).getView();
        AppRunner.waitFor(() -> teacherGrid.getAdapter() != null);
        teacherGrid.performItemClick(null, 0, 0);
        TeacherCenterActivity coachPage = next(tutors, TeacherCenterActivity.class);
        firstItem((RecyclerView) coachPage.findViewById(R.id.list)).performClick();
        ApprenticesTaskDetailActivity task = next(coachPage, ApprenticesTaskDetailActivity.class);
        // tv_jsjh appears once the task has loaded. Tapping it receives the plan, after which
        // fqwc_layout is shown.
        AppRunner.waitFor(() -> task.findViewById(R.id.tv_jsjh).getVisibility() == View.VISIBLE);
        task.findViewById(R.id.tv_jsjh).performClick();
        AppRunner.waitFor(() -> task.findViewById(R.id.fqwc_layout).getVisibility() == View.VISIBLE);
        ListView received = task.findViewById(R.id.show_record);
        // Row 1 is the fly, set in pounds by the coach, so its record screen must label the weight
        // column in LB. That screen is left open and plays no further part.
        received.performItemClick(row(received, 1), received.getHeaderViewsCount() + 1, 0);
        assertEquals("负重(LB)", ((TextView) next(task, WriteRecordActivity.class).findViewById(R.id.tv_fzdw)).getText().toString());
        received.performItemClick(row(received, 0), received.getHeaderViewsCount(), 0);
        WriteRecordActivity record = next(task, WriteRecordActivity.class);
        // Row 0 is the bench press, planned in KG, so its record screen keeps the KG label.
        assertEquals("负重(KG)", ((TextView) record.findViewById(R.id.tv_fzdw)).getText().toString());
        ((EditText) record.findViewById(R.id.show_group_layout).findViewById(R.id.tv_group_fz)).setText("55");
        record.findViewById(R.id.tv_save).performClick();
        // The exercise upload is triggered directly rather than waited for.
        MyApplication.getAppInstance().upDataExercise();
        task.findViewById(R.id.tv_wcjh).performClick();
        // Completion is confirmed by two conditions together: the bottom action bar hides, and
        // every local exercise item has UpdateStatus equal to 1.
        AppRunner.waitFor(() -> task.findViewById(R.id.bottom_layout).getVisibility() == View.GONE
                && MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().queryBuilder()
                .where(ExerciseItemDao.Properties.UpdateStatus.notEq(1)).count() == 0);

        // The coach sees the record beside the plan.
        AppRunner.signIn("13101000001");
        STShipActivity mine = Robolectric.buildActivity(STShipActivity.class).setup().get();
        GridView grid = (GridView) mine.findViewById(R.id.show_student);
        AppRunner.waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        StudentCenterActivity center = next(mine, StudentCenterActivity.class);
        firstItem((RecyclerView) center.findViewById(R.id.list)).performClick();
        TrainRecordContrastActivity contrast = next(center, TrainRecordContrastActivity.class);
        ListView compared = contrast.findViewById(R.id.show_record);
        AppRunner.waitFor(() -> compared.getAdapter() != null);
        // One comparison row per plan item: 2 strength + 1 aerobic = 3, counted on the adapter
        // itself.
        assertEquals(3, compared.getAdapter().getCount());
        String shown = texts(row(compared, 0));
        // The first row shows the planned 60 and the recorded 55, each with one decimal and a kg
        // suffix. The second row keeps the fly's pounds as 30.0lb.
        assertTrue(shown, shown.contains("60.0kg") && shown.contains("55.0kg"));
        shown = texts(row(compared, 1));
        assertTrue(shown, shown.contains("30.0lb"));
    }

    /**
     * Walks the view tree depth-first and joins the text of every TextView, EditTexts included,
     * each followed by a space. Views that are neither TextViews nor groups add nothing.
     */
    private static String texts(View v) {
        if (v instanceof android.widget.TextView) {
            return ((android.widget.TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
