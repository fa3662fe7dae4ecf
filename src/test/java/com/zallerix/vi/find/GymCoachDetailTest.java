/*
 * Opens the gym and coach detail screens with the extras their callers pass and waits for the stub
 * server's data to fill the name or like count. It then checks that the first like is accepted and
 * raises the count by one while a second is refused. like, shared with GameTest, clears recorded
 * toasts before clicking, so the wait ends on this click's toast rather than an earlier one.
 */
package com.zallerix.vi.find;

import android.content.Intent;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class GymCoachDetailTest {

    /** Taps like and waits for the toast that answers it. */
    static String like(android.app.Activity activity, int button) {
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        AppRunner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void gymDetailShowsAndTakesOneLike() throws Exception {
        AppRunner.signIn("13080000002");
        // The gym is chosen by the int extra data, the same extra the gym list puts in when a card
        // is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GymDesActivity.class).putExtra("data", 2);
        GymDesActivity gym = Robolectric.buildActivity(GymDesActivity.class, intent).setup().get();
        TextView count = (TextView) gym.findViewById(R.id.gym_like_count);
        TextView name = (TextView) gym.findViewById(R.id.gym_name);
        AppRunner.waitFor(() -> name.getText().length() > 0);
        assertEquals("河畔力量馆", name.getText().toString());
        assertEquals("滨河大道 6 号", ((TextView) gym.findViewById(R.id.gym_address)).getText().toString());
        // The starting count is read from the screen, so only the change is asserted.
        int before = Integer.parseInt(count.getText().toString());

        assertEquals("点赞成功", like(gym, R.id.addlike));
        assertEquals("" + (before + 1), count.getText().toString());
        assertEquals("您已经点过赞了", like(gym, R.id.addlike));
        // A refused like leaves the count where the first like put it.
        assertEquals("" + (before + 1), count.getText().toString());
    }

    @Test
    public void coachDetailShowsAndTakesOneLike() throws Exception {
        AppRunner.signIn("13080000003");
        // The coach id goes as a String while gymId is an int; the gym name travels alongside for
        // display.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachDesActivity.class)
                .putExtra("coachId", "2").putExtra("gymNames", "河畔力量馆").putExtra("gymId", 2);
        CoachDesActivity coach = Robolectric.buildActivity(CoachDesActivity.class, intent).setup().get();
        TextView count = (TextView) coach.findViewById(R.id.like_count);
        AppRunner.waitFor(() -> count.getText().length() > 0);
        assertEquals("李教练", ((TextView) coach.findViewById(R.id.coach_name)).getText().toString());
        assertEquals("市举重比赛冠军", ((TextView) coach.findViewById(R.id.tv_jj)).getText().toString());
        int before = Integer.parseInt(count.getText().toString());

        assertEquals("点赞成功", like(coach, R.id.addlike));
        assertEquals("" + (before + 1), count.getText().toString());
        // The second like goes through like_count rather than addlike, so tapping the count itself
        // also sends a like and gets the same refusal.
        assertEquals("您已经点过赞了", like(coach, R.id.like_count));
    }
}
