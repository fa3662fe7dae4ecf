/*
 * Checks which notices a coach and student relationship produces and which user receives each.
 * events drives the stub server directly through AppRunner.post: the student claims a card and
 * binds the coach, the coach creates a plan and sends it for today, and the student starts it,
 * completes it and removes the coach. notices reads one user's list from GET_SETTINGS_MESSAGE. The
 * first test checks each user's notice types and payloads; the second opens MessageActivity as
 * each user and checks the rows' texts and which screen a tap starts.
 */
package com.zallerix.vi.find;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.MessageSettingBean;
import com.zallerix.vi.mine.activitys.ApprenticesTaskDetailActivity;
import com.zallerix.vi.mine.activitys.MyYHKActivity;
import com.zallerix.vi.mine.activitys.StudentCenterActivity;
import com.zallerix.vi.mine.activitys.TrainRecordContrastActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class NoticeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs the user in and returns {userId, token}. */
    private String[] user(String mobile) throws Exception {
        AppRunner.signIn(mobile);
        // Read right after signing in, because each later sign-in overwrites the id and token held
        // in ACache.
        return new String[]{ACache.getUserId(context), ACache.getToken(context)};
    }

    /**
     * A student claims a card, binds the coach, receives a plan from him and completes it, then
     * leaves him; answers the assignment's id.
     */
    private static String events(String[] coach, String[] student) throws Exception {
        AppRunner.post(AppConstants.GET_CARDBY_BANNER, "token", student[1], "cardId", "2", "deviceCode", "n1");
        AppRunner.post(AppConstants.GET_TEACHER, "token", student[1], "tutorId", coach[0]);
        String task = AppRunner.post(AppConstants.CREATE_TRAIN_PLAN, "token", coach[1], "name", "腿日");
        // Keeps only the digits after the last "id": in the reply, since the leading .* is greedy;
        // for a reply like {"data":{"id":17}} this gives 17. If nothing matches, the reply comes
        // back unchanged.
        String taskId = task.replaceAll(".*\"id\":(\\d+).*", "$1");
        String assigned = AppRunner.post(AppConstants.SEND_PLAN, "token", coach[1], "taskId", taskId,
                "apprenticesId", student[0], "dates", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // Keeps the digits inside the last bracket pair, so {"data":[42]} gives 42, the
        // assignment's id.
        String assignId = assigned.replaceAll(".*\\[(\\d+)].*", "$1");
        AppRunner.post(AppConstants.START_MY_MISSON, "token", student[1], "assignId", assignId);
        AppRunner.post(AppConstants.completeAssign, "token", student[1], "assignId", assignId);
        AppRunner.post(AppConstants.removeTutor, "token", student[1], "tutorId", coach[0]);
        return assignId;
    }

    private static List<MessageSettingBean.DataBean> notices(String[] user) throws Exception {
        return new Gson().fromJson(AppRunner.post(AppConstants.GET_SETTINGS_MESSAGE, "token", user[1]), MessageSettingBean.class).getData();
    }

    @Test
    public void eachNoticeGoesToTheUserWhoseScreenItOpens() throws Exception {
        String[] coach = user("13110000001");
        String[] student = user("13110000002");
        String[] other = user("13110000003");
        String assignId = events(coach, student);

        List<MessageSettingBean.DataBean> forCoach = notices(coach);
        // The coach's notices come newest first: type 3 carries the student's id for the removal,
        // type 5 the assignment id for the completion, and type 2 the student's id for the
        // binding.
        assertEquals(3, forCoach.size());
        assertEquals(3, forCoach.get(0).getType());
        assertEquals(student[0], forCoach.get(0).getComment());
        assertEquals(5, forCoach.get(1).getType());
        assertEquals(assignId, forCoach.get(1).getComment());
        assertEquals(2, forCoach.get(2).getType());
        assertEquals(student[0], forCoach.get(2).getComment());

        // The student gets type 4 for the plan received, whose comment is JSON holding the
        // assignId, and type 1 for the claimed card, whose message mentions 优惠卡.
        List<MessageSettingBean.DataBean> forStudent = notices(student);
        assertEquals(2, forStudent.size());
        assertEquals(4, forStudent.get(0).getType());
        assertTrue(forStudent.get(0).getComment().contains("\"assignId\":" + assignId));
        assertEquals(1, forStudent.get(1).getType());
        assertTrue(forStudent.get(1).getMessage().contains("优惠卡"));

        // A user outside the relationship receives nothing.
        assertEquals(0, notices(other).size());
    }

    @Test
    public void theNoticesPageShowsEachNoticeAndOpensItsScreen() throws Exception {
        String[] coach = user("13110000011");
        String[] student = user("13110000012");
        String assignId = events(coach, student);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // The inbox shows the signed-in user's notices, so the student is signed in before the
        // screen is built.
        AppRunner.signIn("13110000012");
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = page(inbox);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("师徒消息通知", text(list.getChildAt(0), R.id.title));
        assertEquals("用户13110000011给你发送了训练计划「腿日」", text(list.getChildAt(0), R.id.message));
        assertEquals(today, text(list.getChildAt(0), R.id.time));
        assertEquals("领取通知", text(list.getChildAt(1), R.id.title));
        list.getChildAt(0).performClick();
        // The plan notice opens the task detail with the assignment's id.
        assertEquals(assignId, opened(inbox, ApprenticesTaskDetailActivity.class).getStringExtra("assignId"));
        // The card notice opens MyYHKActivity through its copy_tv view, not through a tap on the
        // row.
        list.getChildAt(1).findViewById(R.id.copy_tv).performClick();
        opened(inbox, MyYHKActivity.class);

        AppRunner.signIn("13110000011");
        inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = page(inbox);
        // As the coach: removal, completion and binding. The completion row opens the record
        // comparison with the assignId, and the binding row opens the student's centre with their
        // id.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("用户13110000012解除了与你的师徒关系", text(list.getChildAt(0), R.id.message));
        list.getChildAt(1).performClick();
        assertEquals(assignId, opened(inbox, TrainRecordContrastActivity.class).getStringExtra("assignId"));
        list.getChildAt(2).performClick();
        assertEquals(student[0], opened(inbox, StudentCenterActivity.class).getStringExtra("id"));
    }

    /** The 通知 page's list, loaded and laid out. */
    private static RecyclerView page(MessageActivity inbox) {
        // The click selects the notices page, and the list is then taken from item 0 of the
        // pager's adapter.
        inbox.findViewById(R.id.setting_message_layout).performClick();
        ViewPager pages = inbox.findViewById(R.id.viewpager);
        RecyclerView list = ((MessageActivity.MyAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.list);
        AppRunner.waitFor(() -> list.getAdapter() != null);
        // measure(0, 0) passes unspecified specs; the fixed 1080 by 1920 layout then binds the
        // rows as children so getChildAt works.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent opened(MessageActivity from, Class<?> expected) {
        // Takes the next intent the inbox started and checks it targets the expected screen before
        // its extras are read.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
