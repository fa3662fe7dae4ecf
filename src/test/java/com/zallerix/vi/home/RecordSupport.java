/*
 * Shared steps for the record tests. Each helper drives real activities through Robolectric the
 * way a user taps through them. `next` links one screen to the following one by taking the intent
 * the previous activity started and building that activity. A strength record runs
 * openStrengthPicker, then pickStrength, then writeSets, and then next to ShowRecordActivity;
 * recordAerobic does the same path for aerobic actions in one call. shownActions, calendarCells
 * and serverList turn screens and server replies into plain data; serverList posts as the
 * signed-in user.
 */
package com.zallerix.vi.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ChoseActionAdapter;
import com.zallerix.vi.adapters.UnAAdaPter;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.home.activitys.AddUnAActionActivity;
import com.zallerix.vi.home.activitys.ShowRecordActivity;
import com.zallerix.vi.home.activitys.WriteRecordActivity;
import com.zallerix.vi.home.activitys.WriteUnAActivity;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;
import com.zallerix.vi.views.DateLinearLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps of recording training, taken on the screens as a person takes them. */
final class RecordSupport {
    /**
     * Computed once when the class is first loaded, in the yyyy-MM-dd form passed as "chosedate",
     * so every test in a run uses the same day.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private RecordSupport() {
    }

    /**
     * Waits until from has started an activity and checks it is of the expected class. It then
     * builds and sets up that activity from the same intent, so its extras carry over.
     * getNextStartedActivity removes the intent, so a second call on the same from waits for a new
     * start.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens the strength picker for the day and waits for its actions. */
    static AddActionRecordActivity openStrengthPicker() {
        AddActionRecordActivity picker = Robolectric.buildActivity(AddActionRecordActivity.class,
                new Intent().putExtra("chosedate", TODAY)).setup().get();
        // Tests read lvRight's adapter right after this, so the list must exist first.
        AppRunner.waitFor(() -> picker.findViewById(R.id.lvRight) != null);
        return picker;
    }

    static ChoseActionAdapter strengthAdapter(Activity picker) {
        // The list has header views, so its adapter is a HeaderViewListAdapter, and the action
        // adapter is the one it wraps.
        return (ChoseActionAdapter) ((HeaderViewListAdapter) ((ListView) picker.findViewById(R.id.lvRight)).getAdapter()).getWrappedAdapter();
    }

    /** Taps the row of the named action in a sectioned action list (custom actions, then presets). */
    static void tapAction(ListView list, List<Action> custom, List<Action> preset, String name) {
        // Rows of the wrapped adapter: row 0 is a section row, and custom actions take rows 1
        // onward. One more section row follows, then the presets; with two custom actions the
        // third preset is at 2 + 2 + 2 = 6. A name in both lists gets its preset row, since
        // presets are checked last, and an unknown name leaves row at -1.
        int row = -1;
        for (int i = 0; i < custom.size(); i++) {
            if (custom.get(i).getName().equals(name)) {
                row = 1 + i;
            }
        }
        for (int i = 0; i < preset.size(); i++) {
            if (preset.get(i).getName().equals(name)) {
                row = custom.size() + 2 + i;
            }
        }
        // performItemClick positions count the list's header views, so the header count is added.
        // The row view is built from the adapter rather than taken from the laid-out list.
        int raw = row + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(raw, null, list), raw, 0);
    }

    /** Picks a strength action in the picker and opens its set editor. */
    static WriteRecordActivity pickStrength(AddActionRecordActivity picker, String name) {
        ChoseActionAdapter adapter = strengthAdapter(picker);
        tapAction(picker.findViewById(R.id.lvRight), adapter.getS0(), adapter.getS1(), name);
        return next(picker, WriteRecordActivity.class);
    }

    /** Types weight and reps into the set rows ({"60", "10"} a row; null leaves a row empty) and saves. */
    static void writeSets(WriteRecordActivity writer, String[]... sets) {
        // sets[i] fills the i-th row already on screen and adds no rows, so the writer must show
        // at least sets.length rows. A null entry leaves that row as it was.
        ViewGroup rows = writer.findViewById(R.id.show_group_layout);
        for (int i = 0; i < sets.length; i++) {
            if (sets[i] != null) {
                ((EditText) rows.getChildAt(i).findViewById(R.id.tv_group_fz)).setText(sets[i][0]);
                ((EditText) rows.getChildAt(i).findViewById(R.id.tv_group_times)).setText(sets[i][1]);
            }
        }
        // Saving happens here; callers that expect the record screen call next afterwards.
        writer.findViewById(R.id.tv_save).performClick();
    }

    /** Records an aerobic action on the day with one set of distance and minutes. */
    static ShowRecordActivity recordAerobic(String name, String distance, String minutes) {
        AddUnAActionActivity list = Robolectric.buildActivity(AddUnAActionActivity.class,
                new Intent().putExtra("chosedate", TODAY)).setup().get();
        // The list's adapter is set once actions load, so it is read only after this wait.
        AppRunner.waitFor(() -> ((ListView) list.findViewById(R.id.show_action)).getAdapter() != null);
        ListView actions = list.findViewById(R.id.show_action);
        UnAAdaPter adapter = (UnAAdaPter) ((HeaderViewListAdapter) actions.getAdapter()).getWrappedAdapter();
        tapAction(actions, adapter.getS0(), adapter.getS1(), name);
        WriteUnAActivity writer = next(list, WriteUnAActivity.class);
        ViewGroup rows = writer.findViewById(R.id.show_group_layout);
        // Every row on the writer gets the same distance and minutes.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((EditText) rows.getChildAt(i).findViewById(R.id.tv_group_m)).setText(distance);
            ((EditText) rows.getChildAt(i).findViewById(R.id.edit_min)).setText(minutes);
        }
        writer.findViewById(R.id.tv_save).performClick();
        // The record screen's intent is read from the action list activity, not from the writer.
        return next(list, ShowRecordActivity.class);
    }

    /** The action names the record screen lists. */
    static List<String> shownActions(ShowRecordActivity screen) {
        ListView list = screen.findViewById(R.id.show_record);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter. Rows without an action_type view are skipped, so
            // only action rows give names.
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(R.id.action_type);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Texts of the calendar cells: a day cell reads as its date, a line break and its message. */
    static List<String> calendarCells(View calendar) {
        List<String> texts = new ArrayList<>();
        collect(calendar, texts);
        return texts;
    }

    /**
     * Depth-first walk. A DateLinearLayout adds one "date\nmessage" entry and its children are not
     * visited. Any other TextView adds its own text, and other groups are walked. Texts outside
     * cells end up in the list too, so callers match cells by their shape.
     */
    private static void collect(View v, List<String> texts) {
        if (v instanceof DateLinearLayout) {
            DateLinearLayout cell = (DateLinearLayout) v;
            texts.add(cell.getTv_date().getText() + "\n" + cell.getTv_msg().getText());
        } else if (v instanceof TextView) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** What the server keeps for the signed-in user at an exercise list endpoint. */
    static String serverList(String url) {
        // lastSyncTime 0 and start 0 with limit 1000 read the list from its beginning. A failing
        // request is rethrown as an AssertionError, so callers need no throws clause.
        try {
            return AppRunner.post(url, "token", ACache.getToken(RuntimeEnvironment.getApplication()),
                    "lastSyncTime", "0", "start", "0", "limit", "1000");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static MyApplication app() {
        return MyApplication.getAppInstance();
    }

    /**
     * Endpoints for the exercise list and its set items, read through serverList.
     */
    static final String EXERCISES = AppConstants.GET_EXERCISE;
    static final String ITEMS = AppConstants.GET_EXERCISEITEM;
}
