/*
 * Checks what MainActivity's home screen shows after sign-in. It covers records pulled back from
 * the server into the local database and the calendar, and the training-day counter with its
 * all-time and this-year views. It also covers the city weather line with the more menu, and the
 * topic strip leading to topic pages and publishing. Each test first seeds state through
 * AppRunner, by posting to server endpoints or by recording through RecordSupport screens. It then
 * builds MainActivity and waits until the views reflect that state.
 */
package com.zallerix.vi.home;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.home.activitys.AddUnAActionActivity;
import com.zallerix.vi.home.activitys.ShowRecordActivity;
import com.zallerix.vi.show.activitys.AddMomentActivity;
import com.zallerix.vi.show.activitys.AllTopicActivity;
import com.zallerix.vi.show.activitys.TopicDesActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zallerix.vi.home.RecordSupport.app;
import static com.zallerix.vi.home.RecordSupport.calendarCells;
import static com.zallerix.vi.home.RecordSupport.next;
import static com.zallerix.vi.home.RecordSupport.openStrengthPicker;
import static com.zallerix.vi.home.RecordSupport.pickStrength;
import static com.zallerix.vi.home.RecordSupport.writeSets;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class CalendarTest {
    /**
     * The day of month as a calendar cell prints it. substring(8) keeps the two day digits of the
     * yyyy-MM-dd date, e.g. "07", and replaceFirst drops a single leading zero to give "7", while
     * "12" stays "12".
     */
    private static final String DAY = RecordSupport.TODAY.substring(8).replaceFirst("^0", "");

    private static TextView text(MainActivity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void recordsComeBackFromTheServerOnAFreshInstall() throws Exception {
        AppRunner.signIn("13050000021");
        String token = ACache.getToken(RuntimeEnvironment.getApplication());
        // exerciseId is a millisecond timestamp posted as the exercise's localId, and the item
        // below refers to it through exerciseId. today is the same clock in seconds, posted as
        // createTime and reused as the item's localId.
        long exerciseId = System.currentTimeMillis();
        long today = System.currentTimeMillis() / 1000;
        // What the app uploaded on the phone used before.
        AppRunner.post(AppConstants.SAVE_EXERCISE, "token", token, "exerciseJsonArray",
                "[{\"localId\":" + exerciseId + ",\"actionType\":4,\"deleteStatus\":1,\"unit\":0,\"actionId\":6,"
                        + "\"createTime\":" + today + ",\"actionName\":\"深蹲\",\"experience\":\"\"}]");
        // The item is posted after its exercise and links to it by exerciseId, so both exist on
        // the server before the app is started.
        AppRunner.post(AppConstants.SAVE_EXERCISEITEM, "token", token, "exerciseItemJsonArray",
                "[{\"localId\":" + today + ",\"weight\":100,\"count\":5,\"deleteStatus\":1,\"exerciseId\":" + exerciseId + "}]");

        // MainActivity is built only after both uploads, so the records it shows can only arrive
        // through the server sync.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cell matches when its text starts with today's day plus the line break calendarCells
        // inserts, and its message mentions "大腿". Including the "\n" keeps day "1" from matching a
        // cell for "12".
        AppRunner.waitFor(() -> calendarCells(main.findViewById(R.id.calendar)).stream()
                .anyMatch(c -> c.startsWith(DAY + "\n") && c.contains("大腿")));
        assertEquals("深蹲", app().getDaoSession().getExerciseDao().loadAll().get(0).getActionName());
        assertEquals(100.0, app().getDaoSession().getExerciseItemDao().loadAll().get(0).getWeight(), 0);
    }

    @Test
    public void trainingDaysAreCountedAllTimeAndThisYear() throws Exception {
        AppRunner.signIn("13050000022");
        AddActionRecordActivity picker = openStrengthPicker();
        writeSets(pickStrength(picker, "哑铃飞鸟"), new String[]{"100", "5"});
        next(picker, ShowRecordActivity.class);
        // Waits for the TrainDay table to hold no rows before extra training days are posted to
        // the server.
        AppRunner.waitFor(() -> app().getDaoSession().getTrainDayDao().count() == 0);
        // The same past date is posted twice. With today's record, the all-time counter is
        // expected to read "2", and "1" after the tap below. So the repeated date counts once, and
        // the this-year view drops the past date.
        AppRunner.post(AppConstants.UPDATA_TRAIN_DAY, "token", ACache.getToken(RuntimeEnvironment.getApplication()),
                "touchJsonArray", "[{\"date\":\"20200101\"},{\"date\":\"20200101\"}]");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.waitFor(() -> "2".equals(text(main, R.id.tv_nav_day).getText().toString()));
        // Tapping the counter switches it from the all-time count to this year's count.
        main.findViewById(R.id.layout_nav_day).performClick();
        AppRunner.waitFor(() -> "1".equals(text(main, R.id.tv_nav_day).getText().toString()));
    }

    @Test
    public void theWeatherOfTheCityShowsOnHomeAndInTheMoreMenu() throws Exception {
        AppRunner.signIn("13050000023");
        Context context = RuntimeEnvironment.getApplication();
        // The city is stored before MainActivity is built, so the weather shown on start is for
        // it. The expected line shows the city without its trailing "市".
        ACache.setCity(context, "北京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.waitFor(() -> "北京 3℃ PM2.5:56".equals(text(main, R.id.tv_weth_des).getText().toString()));

        main.findViewById(R.id.tab_more).performClick();
        // The more tab opens a PopupWindow rather than an activity, so the popup is read from the
        // application shadow.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("3", ((TextView) more.getContentView().findViewById(R.id.tem_tv)).getText().toString());
        more.getContentView().findViewById(R.id.layout_aero).performClick();
        // The aerobic entry in the more menu starts AddUnAActionActivity from MainActivity.
        assertEquals(AddUnAActionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTopicStripOpensATopicAndAllTopics() throws Exception {
        AppRunner.signIn("13050000024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup strip = main.findViewById(R.id.hscrollview);
        // The strip fills once topics load. It then holds a single container whose children are
        // the topic cards.
        AppRunner.waitFor(() -> strip.getChildCount() == 1);
        ViewGroup topics = (ViewGroup) strip.getChildAt(0);
        // Five cards: topic cards first, and a last "全部话题" card that opens the full list instead
        // of one topic.
        assertEquals(5, topics.getChildCount());
        assertEquals("#晒晒我的训练#", ((TextView) topics.getChildAt(0).findViewById(R.id.topic_title)).getText().toString());
        assertEquals("全部话题", ((TextView) topics.getChildAt(4).findViewById(R.id.topic_title)).getText().toString());
        topics.getChildAt(1).performClick();
        // The card at index 1 passes topic id "2" as the "id" extra.
        assertEquals("2", next(main, TopicDesActivity.class).getIntent().getStringExtra("id"));

        topics.getChildAt(4).performClick();
        AllTopicActivity all = next(main, AllTopicActivity.class);
        ListView rows = all.findViewById(R.id.show_topic);
        // All six topics are listed. performItemClick at position 5 picks the last one, whose id
        // "6" is checked on the publish intent.
        assertEquals(6, rows.getAdapter().getCount());
        rows.performItemClick(null, 5, 5);
        TopicDesActivity last = next(all, TopicDesActivity.class);
        last.findViewById(R.id.send_show).performClick();
        Intent publish = shadowOf(last).getNextStartedActivity();
        assertEquals(AddMomentActivity.class.getName(), publish.getComponent().getClassName());
        // The publish button on a topic page passes the topic id on under the extra "topid".
        assertEquals("6", publish.getStringExtra("topid"));
    }
}
