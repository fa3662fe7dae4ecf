/*
 * Tests for creating and deleting a small target. The `create` helper resets toasts, types a
 * weight and presses create. It then waits until the screen either starts an activity or shows a
 * toast, and returns the started intent, or null on refusal. The first test follows the list
 * screen forwarding to creation, the new list showing one weight target, and a long press with
 * confirm emptying the list. The second test checks that empty input is refused at once and that a
 * second target of the same type is refused with a toast.
 */
package com.zallerix.vi.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.TargetListBean;
import com.zallerix.vi.home.activitys.CreateTargetActivity;
import com.zallerix.vi.home.activitys.SmallTargetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class TargetTest {
    /** Fills the weight target in and presses create; answers the screen the app opened then, if any. */
    private static Intent create(CreateTargetActivity a, String weight) {
        // Clearing earlier toasts makes the wait below stop only on a toast raised by this click;
        // a stale toast would end the wait before any answer came.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.input_weight)).setText(weight);
        a.findViewById(R.id.tv_create).performClick();
        // Success starts an activity, while refusal only shows a toast, so the wait accepts
        // either; `peek` leaves the intent in place for the next line to take.
        AppRunner.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // Takes the intent off the queue, so a refused create returns null here.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void createdTargetShowsAndIsDeleted() throws Exception {
        AppRunner.signIn("13060000011");
        // with no targets yet the list screen goes on to the create screen
        SmallTargetActivity first = Robolectric.buildActivity(SmallTargetActivity.class,
                new Intent().putExtra("jump", true)).setup().get();
        // With the jump extra set and no targets yet, building the list screen is enough to start
        // the create screen, without any click.
        assertEquals(CreateTargetActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        CreateTargetActivity create = Robolectric.buildActivity(CreateTargetActivity.class).setup().get();
        Intent opened = create(create, "75");
        assertEquals(SmallTargetActivity.class.getName(), opened.getComponent().getClassName());
        // The list screen created first has been finished by the create flow by this point.
        assertTrue(first.isFinishing());

        SmallTargetActivity list = Robolectric.buildActivity(SmallTargetActivity.class, opened).setup().get();
        assertTrue(create.isFinishing());
        ListView rows = list.findViewById(R.id.target_list);
        // The rows load after the screen is set up, so this polls until the adapter exists and
        // holds exactly the one new target.
        AppRunner.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        TargetListBean.DataBean target = (TargetListBean.DataBean) rows.getAdapter().getItem(0);
        assertEquals("体重目标", target.getObjectiveType());
        // The stored target carries an interval of 30 and keeps the entered weight as the string
        // "75" in its first detail.
        assertEquals(30, target.getInterval());
        assertEquals("75", target.getDetails().get(0).getObjectiveValue());

        // Calls the list's long-click listener directly with a null view; its confirm dialog is
        // what performs the delete.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitFor(() -> rows.getAdapter().getCount() == 0);
        // Once the last row is gone, the empty-state text is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void emptyInputSendsNothingAndASecondTargetOfAKindIsRefused() throws Exception {
        AppRunner.signIn("13060000012");
        CreateTargetActivity a = Robolectric.buildActivity(CreateTargetActivity.class).setup().get();
        // No wait is needed here: the empty-field toast is checked right after the click, and no
        // screen is started.
        a.findViewById(R.id.tv_create).performClick();
        assertEquals("请输入数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        create(a, "75");
        CreateTargetActivity b = Robolectric.buildActivity(CreateTargetActivity.class).setup().get();
        // Same user, same target type: the second create starts nothing, so `create` returns null
        // and the refusal toast explains why.
        assertNull(create(b, "80"));
        assertEquals("该类型小目标已经存在", ShadowToast.getTextOfLatestToast());
    }
}
