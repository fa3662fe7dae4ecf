/*
 * Robolectric tests for the profile tab of the main screen. Each test signs in a fresh account.
 * Some tests first post a profile to the server, and then open the tab and check what it shows.
 * One test edits the profile through the editor and through direct posts, then checks that the tab
 * shows the new values, both at once and after a pause and resume. The text, type and next
 * helpers, and the storage setup run before each test, all come from ProfileEditTest.
 */
package com.zallerix.vi.mine;

import android.view.View;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.home.activitys.UserMessageActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zallerix.vi.mine.ProfileEditTest.next;
import static com.zallerix.vi.mine.ProfileEditTest.text;
import static com.zallerix.vi.mine.ProfileEditTest.type;
import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class MineTabTest {

    @Before
    public void device() throws Exception {
        // Marks external storage as mounted and grants the read and write storage permissions. The
        // editor opened by savedEditShowsOnTheTab saves through that storage.
        ProfileEditTest.mountStorage();
    }

    private static MainActivity openMineTab() {
        // setup() takes the activity through create, start and resume, so the tab buttons exist
        // before they are clicked.
        return openMineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static MainActivity openMineTab(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        // Waiting only for the layout's visibility could assert against placeholders. The
        // assertions run only once jszx also holds non-empty text, which in the first test is the
        // posted gym name.
        AppRunner.waitFor(() -> main.findViewById(R.id.user_message_layout).getVisibility() == View.VISIBLE
                && text(main, R.id.jszx).length() > 0);
        return main;
    }

    @Test
    public void showsTheSignedInUserFromTheServer() throws Exception {
        AppRunner.signIn("13040000021");
        // This first activity exists only to give ACache a context for the token and user id.
        // openMineTab() below builds a second one, so the tab loads after the post has been
        // stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gym entries go as indexed form fields (gym[0].name, gym[0].createTime). No coach field
        // is sent, which is why srjl is expected to show the empty-value text.
        AppRunner.post(AppConstants.EDIT_USER_MESSAGE, "token", ACache.getToken(main), "userId", ACache.getUserId(main),
                "nickname", "阿强", "gender", "1", "address", "上海 徐汇区", "age", "31", "height", "176",
                "weight", "70", "rateFat", "0", "gym[0].name", "城西力量馆", "gym[0].createTime", "1");
        main = openMineTab();
        assertEquals("阿强", text(main, R.id.user_name));
        assertEquals("上海 徐汇区", text(main, R.id.user_location));
        assertEquals("31", text(main, R.id.user_age));
        // Height and weight come back with unit suffixes appended, so 176 becomes 176cm and 70
        // becomes 70kg.
        assertEquals("176cm", text(main, R.id.user_high));
        assertEquals("70kg", text(main, R.id.user_weight));
        // A posted rateFat of 0 is shown as the --% placeholder rather than as 0%.
        assertEquals("--%", text(main, R.id.user_tzl));
        assertEquals("ID:" + ACache.getUserId(main), text(main, R.id.user_id));
        assertEquals("城西力量馆", text(main, R.id.jszx));
        assertEquals("暂无", text(main, R.id.srjl));
    }

    @Test
    public void savedEditShowsOnTheTab() throws Exception {
        AppRunner.signIn("13040000022");
        // The controller is kept so the same activity can later be paused and resumed to force a
        // reload.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openMineTab(controller.get());
        assertEquals("用户13040000022", text(main, R.id.user_name));
        // A new user has neither address nor age; both show once they are filled in.
        assertEquals(View.GONE, main.findViewById(R.id.user_location).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_age).getVisibility());
        main.findViewById(R.id.edit_message).performClick();
        UserMessageActivity editor = next(main, UserMessageActivity.class);
        // The editor's srjl text becoming non-empty is the sign that the server profile has been
        // bound into it.
        AppRunner.waitFor(() -> text(editor, R.id.user_srjl).length() > 0);
        type(editor, R.id.user_name, "小红");
        type(editor, R.id.user_age, "30");
        editor.findViewById(R.id.layout_address).performClick();
        // Confirming the address dialog without touching the pickers still stores an address,
        // which is enough to make user_location visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.address_ok).performClick();
        editor.findViewById(R.id.save).performClick();
        // The editor finishes only after the save goes through. The tab is then read straight from
        // main, without a reload, to show that the edit reaches it directly.
        AppRunner.waitFor(editor::isFinishing);
        assertEquals("小红", text(main, R.id.user_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_location).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_age).getVisibility());

        // The same when the tab loads the profile again, after an edit made elsewhere.
        editElsewhere(main, "", "0");
        // Pausing and resuming makes the tab request the profile again. The wait that follows is
        // needed because the answer arrives asynchronously.
        controller.pause().resume();
        AppRunner.waitFor(() -> main.findViewById(R.id.user_age).getVisibility() == View.GONE);
        editElsewhere(main, "上海 徐汇区", "31");
        controller.pause().resume();
        AppRunner.waitFor(() -> "31".equals(text(main, R.id.user_age)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_location).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_age).getVisibility());
    }

    /**
     * Only the nickname, gender, address and age are posted. Between the two calls, only the
     * address and age change.
     */
    private static void editElsewhere(MainActivity main, String address, String age) throws Exception {
        AppRunner.post(AppConstants.EDIT_USER_MESSAGE, "token", ACache.getToken(main), "userId", ACache.getUserId(main),
                "nickname", "小红", "gender", "0", "address", address, "age", age);
    }

    @Test
    public void answersThatArriveAfterTheAppClosedAreDropped() throws Exception {
        AppRunner.signIn("13040000023");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab click starts a profile request, and the activity is destroyed before its answer
        // can arrive.
        controller.get().findViewById(R.id.tab_mine).performClick();
        controller.pause().stop().destroy();
        // There is no assertion. The test passes as long as delivering the pending answer to the
        // destroyed screen throws nothing.
        AppRunner.settle();
    }
}
