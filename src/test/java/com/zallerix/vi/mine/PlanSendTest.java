/*
 * Robolectric tests for the two steps of sending a plan to students, each driven in isolation. On
 * the student chooser, going on with no student selected is refused with a toast, and a second tap
 * on a row deselects it. On the date screen, a send the server refuses leaves the screen open with
 * no success toast.
 */
package com.zallerix.vi.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.mine.activitys.ChoseStudentActivity;
import com.zallerix.vi.mine.activitys.TrainPlanChoseDateActivity;
import com.zallerix.vi.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class PlanSendTest {
    @Test
    public void sendingWithNoStudentChosenIsRefused() throws Exception {
        AppRunner.signIn("13100000011");
        // The chooser is opened directly with only a taskId extra, skipping plan creation.
        ChoseStudentActivity chose = Robolectric.buildActivity(ChoseStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoseStudentActivity.class).putExtra("taskId", "1")).setup().get();
        ListView list = (ListView) chose.findViewById(R.id.show_student);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        // Exactly one row is expected in the chooser's list for this account.
        assertEquals(1, list.getAdapter().getCount());
        chose.findViewById(R.id.cancel).performClick();
        assertEquals("请至少选择一名学徒", ShadowToast.getTextOfLatestToast());
        // Refusal must also start nothing, not just show the toast.
        assertNull(shadowOf(chose).getNextStartedActivity());

        list.performItemClick(null, 0, 0);
        // The second tap on the same row clears the first, so the refusal repeats.
        list.performItemClick(null, 0, 0);
        chose.findViewById(R.id.cancel).performClick();
        assertEquals("请至少选择一名学徒", ShadowToast.getTextOfLatestToast());

        list.performItemClick(null, 0, 0);
        chose.findViewById(R.id.cancel).performClick();
        // After a single tap, going on opens the date screen instead of refusing.
        assertEquals(TrainPlanChoseDateActivity.class.getName(), shadowOf(chose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSendTheServerRefusesKeepsTheDatesOpen() throws Exception {
        AppRunner.signIn("13100000012");
        // A plan that no longer exists on the server.
        TrainPlanChoseDateActivity dates = Robolectric.buildActivity(TrainPlanChoseDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrainPlanChoseDateActivity.class)
                        .putExtra("taskId", "999999").putExtra("apprenticesIds", ACache.getUserId(RuntimeEnvironment.getApplication()))).setup().get();
        ((ViewGroup) ((ViewGroup) dates.findViewById(R.id.calendar_view)).getChildAt(0)).getChildAt(0).performClick();
        dates.findViewById(R.id.cancel).performClick();
        // Lets the server's answer and any delayed finish run before the screen's state is
        // checked.
        AppRunner.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertFalse(dates.isFinishing());
        assertNotEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }
}
