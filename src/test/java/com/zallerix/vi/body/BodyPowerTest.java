/*
 * Seeds two days of bench-press sets straight into the local database and pushes them to the stub
 * server. It waits until no exercise or set row is left with UpdateStatus 0, then opens the
 * strength fragment of the body screen and checks that each day is charted by its heaviest set. It
 * then checks the kg-to-lb switch twice: on the rows already shown, and on rows reloaded for
 * another week while pounds stay chosen.
 */
package com.zallerix.vi.body;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.PowerChangeBean;
import com.zallerix.vi.dao.Exercise;
import com.zallerix.vi.dao.ExerciseDao;
import com.zallerix.vi.dao.ExerciseItem;
import com.zallerix.vi.settings.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class BodyPowerTest {
    /**
     * Starts at the current time in ms and is bumped for every exercise and set row inserted, so
     * each row in a run gets a distinct local id.
     */
    private static long localId = System.currentTimeMillis();

    /** Records a chest action's sets on a day as the record screen stores them (kg). */
    private static void record(int userId, long daySeconds, String action, double... weights) {
        // The exercise's local id; each set row below carries it, which ties those sets to this
        // exercise.
        long id = localId++;
        MyApplication app = MyApplication.getAppInstance();
        app.getDaoSession().getExerciseDao().insert(new Exercise(null, userId, 1, 1, id, 0, 1,
                daySeconds, action, "胸部", 0, 0, 0, "", "", 0, ""));
        for (double w : weights) {
            app.getDaoSession().getExerciseItemDao().insert(new ExerciseItem(null, userId, w, 0d, localId++, 8, 0, 0, 1, 0, id, 0, 0, 0, 0L));
        }
    }

    @Test
    public void strengthChartShowsTheBestWeightOfEachRecordedDay() throws Exception {
        AppRunner.signIn("13060000031");
        int userId = Integer.parseInt(com.zallerix.vi.utils.ACache.getUserId(MyApplication.getAppInstance()));
        long now = System.currentTimeMillis() / 1000;
        // Yesterday 60 and 65 kg, today 70 and 67.5 kg. The best of each day is 65 and 70, and
        // putting 67.5 after 70 shows that entry order does not pick the value.
        record(userId, now - 24 * 3600, "平板杠铃卧推", 60, 65);
        record(userId, now, "平板杠铃卧推", 70, 67.5);
        // Starts the upload of the seeded rows; the wait below ends only once both tables have no
        // row left at UpdateStatus 0.
        MyApplication.getAppInstance().upDataExercise();
        ExerciseDao exercises = MyApplication.getAppInstance().getDaoSession().getExerciseDao();
        AppRunner.waitFor(() -> exercises.queryBuilder().where(ExerciseDao.Properties.UpdateStatus.eq(0)).count() == 0
                && MyApplication.getAppInstance().getDaoSession().getExerciseItemDao().queryBuilder().where(
                com.zallerix.vi.dao.ExerciseItemDao.Properties.UpdateStatus.eq(0)).count() == 0);

        BodydimActivity a = Robolectric.buildActivity(BodydimActivity.class).setup().get();
        // Stays null if BodydimActivity holds no PowerChangeFragment, in which case the getView
        // call below throws.
        PowerChangeFragment f = null;
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof PowerChangeFragment) {
                f = (PowerChangeFragment) x;
            }
        }
        ListView rows = f.getView().findViewById(R.id.show_list);
        // One row per action, and both days use the same action, so the list settles at exactly
        // one row.
        AppRunner.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        PowerChangeBean.DataBean bench = (PowerChangeBean.DataBean) rows.getAdapter().getItem(0);
        assertEquals("平板杠铃卧推", bench.getName());
        assertEquals(65, bench.getValue().get(0).getWeight(), 0);
        assertEquals(70, bench.getValue().get(1).getWeight(), 0);
        View row = rows.getAdapter().getView(0, null, rows);
        List<Entry> points = ((LineChart) row.findViewById(R.id.chart)).getLineData().getDataSets().get(0).getEntries();
        // Entry 1 is today's point, plotted at the day's best set of 70.
        assertEquals(70f, points.get(1).getY(), 0);

        // switching to pounds converts the shown weights
        f.getView().findViewById(R.id.rb_lb).performClick();
        // 70 kg times 2.2046 is 154.322 lb; the tight tolerance expects exactly that
        // multiplication on the bean already shown.
        assertEquals(70 * 2.2046, bench.getValue().get(1).getWeight(), 1e-9);
        // so does the week loaded again while pounds are chosen
        for (int id : new int[]{R.id.tv_q7, R.id.tv_h7}) {
            android.widget.ListAdapter before = rows.getAdapter();
            f.getView().findViewById(id).performClick();
            AppRunner.waitFor(() -> rows.getAdapter() != before);
        }
        PowerChangeBean.DataBean again = (PowerChangeBean.DataBean) rows.getAdapter().getItem(0);
        assertEquals(70 * 2.2046, again.getValue().get(1).getWeight(), 1e-9);
    }
}
