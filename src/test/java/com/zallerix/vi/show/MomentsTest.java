/*
 * Covers the moments feature end to end: posting with photos, a place and a topic; place search;
 * likes, emoticon replies and deletions; the full-screen photo viewer and a user's centre. Setup
 * mounts storage, grants storage and location permissions and fixes the device location through
 * the vi.location property. Most tests create content as one user, either through the app or
 * directly through publish, then sign in as another user. They find the moment in the feed by a
 * unique marker such as t7a. The list helpers lay the list out on a tall screen so loaded rows are
 * bound and can be searched.
 */
package com.zallerix.vi.show;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zallerix.vi.AppRunner;
import com.zallerix.vi.MainActivity;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.FindShowBean;
import com.zallerix.vi.emoji.SimpleUserdefEmoticonsKeyBoard;
import com.zallerix.vi.events.SelectedPhotoEvent;
import com.zallerix.vi.find.MessageActivity;
import com.zallerix.vi.show.activitys.AddLocationActivity;
import com.zallerix.vi.show.activitys.AddMomentActivity;
import com.zallerix.vi.show.activitys.ShowImageActivity;
import com.zallerix.vi.show.activitys.TopicDesActivity;
import com.zallerix.vi.show.activitys.UserCenterActivity;
import com.zallerix.vi.show.activitys.UserMomentsActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class MomentsTest {

    @Before
    public void device() throws Exception {
        // Storage and permissions are set before each test, so screens that read photos or
        // location do not stop at a prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The value is a comma-separated latitude, longitude and city name. noFix clears it so it
        // does not outlive the test.
        System.setProperty("vi.location", "39.9120,116.4160,北京市");
    }

    @After
    public void noFix() {
        System.clearProperty("vi.location");
    }

    @Test
    public void momentWithPhotosPlaceAndTopicShowsInOthersFeedAndTopic() throws Exception {
        AppRunner.signIn("13070000001");
        TopicDesActivity topic = Robolectric.buildActivity(TopicDesActivity.class,
                new Intent().putExtra("title", "#晒晒我的训练#").putExtra("id", "1")).setup().get();
        topic.findViewById(R.id.send_show).performClick();
        AddMomentActivity add = next(topic, AddMomentActivity.class);
        ((TextView) add.findViewById(R.id.edit_input_des)).setText("深蹲三组 t7a");
        // Posting the selection event hands two photo paths to the open add screen without going
        // through the picker.
        EventBus.getDefault().post(new SelectedPhotoEvent(new ArrayList<>(Arrays.asList(photo("a"), photo("b")))));
        add.findViewById(R.id.tv_add_location).performClick();
        AddLocationActivity places = next(add, AddLocationActivity.class);
        RecyclerView list = places.findViewById(R.id.lv_show);
        // Waits for more than two rows so that position 2 exists before it is clicked.
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        clickRow(list, 2);
        assertTrue(places.isFinishing());
        // The label changes from its initial text once a place is chosen. That text is kept to
        // compare with the feed row.
        AppRunner.waitFor(() -> !"添加地点".equals(text(add, R.id.tv_add_location)));
        String place = text(add, R.id.tv_add_location);
        add.findViewById(R.id.tv_update).performClick();
        AppRunner.waitFor(add::isFinishing);

        AppRunner.signIn("13070000002");
        View row = feedRow(Robolectric.buildActivity(MainActivity.class).setup().get(), "t7a");
        assertEquals(place, ((TextView) row.findViewById(R.id.tv_adress)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_item_title)).getText().toString().startsWith("#晒晒我的训练#"));
        // Two photos: the second picture view exists, and the row has no third one.
        assertTrue(row.findViewById(R.id.img_item_pic2) != null && row.findViewById(R.id.img_item_pic3) == null);

        TopicDesActivity again = Robolectric.buildActivity(TopicDesActivity.class,
                new Intent().putExtra("title", "#晒晒我的训练#").putExtra("id", "1")).setup().get();
        RecyclerView topicList = again.findViewById(R.id.lv_show);
        AppRunner.waitFor(() -> topicList.getAdapter() != null);
        // The topic screen lists the moment too, confirming it was filed under topic 1.
        assertTrue(contains(topicList, "t7a"));
    }

    @Test
    public void aPlaceKeywordListsItsPlacesOnceWhenScrolledToTheEnd() throws Exception {
        AppRunner.signIn("13070000003");
        AddLocationActivity places = Robolectric.buildActivity(AddLocationActivity.class).setup().get();
        RecyclerView list = places.findViewById(R.id.lv_show);
        AppRunner.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        ((TextView) places.findViewById(R.id.input_adress)).setText("东城区");
        // settle lets the keyword search finish before the count is taken.
        AppRunner.settle();
        int found = list.getAdapter().getItemCount();
        // Scrolling far past the end triggers any load-more. The count must not change, so the
        // same results are not appended again.
        list.scrollBy(0, 100000);
        AppRunner.settle();
        assertEquals(found, list.getAdapter().getItemCount());
    }

    @Test
    public void otherUserLikesUnlikesAndRepliesWithAnEmoticonAndTheOwnerSeesIt() throws Exception {
        // token signs in and returns the token; publish then posts the moment without the UI.
        String owner = token("13070000011");
        publish(owner, "跑了五公里 t7b", 0);
        AppRunner.signIn("13070000012");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = feedRow(main, "t7b");
        row.findViewById(R.id.like_btn).performClick();
        // feedRow is called again after each click because the list may rebind its rows, so a row
        // found earlier may be stale.
        AppRunner.waitFor(() -> "1".equals(text(feedRow(main, "t7b"), R.id.like_count)));
        feedRow(main, "t7b").findViewById(R.id.like_btn).performClick();
        AppRunner.waitFor(() -> "0".equals(text(feedRow(main, "t7b"), R.id.like_count)));

        feedRow(main, "t7b").findViewById(R.id.reply_btn).performClick();
        UserMomentsActivity moment = next(main, UserMomentsActivity.class);
        SimpleUserdefEmoticonsKeyBoard bar = moment.findViewById(R.id.ekbar);
        bar.getEtChat().setText("加油");
        // Puts the cursor after the two characters so the emoticon lands after the text, giving
        // the reply checked in the inbox below.
        bar.getEtChat().setSelection(2);
        // Opens the emoticon page by its label, then clicks the thumbs-up emoji. clickText
        // searches the keyboard's whole view tree.
        clickText(bar, "表情");
        clickText(bar, "\uD83D\uDC4D");
        bar.getBtnSend().performClick();
        AppRunner.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRunner.waitFor(() -> "1".equals(text(feedRow(main, "t7b"), R.id.reply_count)));

        AppRunner.signIn("13070000011");
        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        inbox.findViewById(R.id.show_message_layout).performClick();
        ViewPager pages = inbox.findViewById(R.id.viewpager);
        // Clicking the message row opens page index 1 of the pager.
        assertEquals(1, pages.getCurrentItem());
        RecyclerView messages = ((MessageActivity.MyAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.list);
        AppRunner.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list makes its first row exist as a child view that can be
        // read.
        messages.measure(0, 0);
        messages.layout(0, 0, 1080, 1920);
        assertEquals("加油\uD83D\uDC4D", text(messages.getChildAt(0), R.id.user_commtent));
        assertEquals("的评论", text(messages.getChildAt(0), R.id.user_hint));
    }

    @Test
    public void ownReplyAndOwnMomentCanBeDeleted() throws Exception {
        String owner = token("13070000021");
        publish(owner, "今天休息 t7c", 0);
        AppRunner.signIn("13070000022");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feedRow(main, "t7c").findViewById(R.id.reply_btn).performClick();
        UserMomentsActivity moment = next(main, UserMomentsActivity.class);
        SimpleUserdefEmoticonsKeyBoard bar = moment.findViewById(R.id.ekbar);
        bar.getEtChat().setText("好好休息");
        bar.getBtnSend().performClick();
        AppRunner.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRunner.waitFor(() -> "1".equals(text(feedRow(main, "t7c"), R.id.reply_count)));
        // The new reply can be deleted at once, on the same page.
        ((ListView) moment.findViewById(R.id.show_reply)).performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitFor(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRunner.waitFor(() -> "0".equals(text(feedRow(main, "t7c"), R.id.reply_count)));
        // A second reply is posted so that deleting a reply loaded with the feed, on a new screen,
        // can be tested.
        bar.getEtChat().setText("好好休息");
        bar.getBtnSend().performClick();
        AppRunner.waitFor(() -> "1".equals(text(feedRow(main, "t7c"), R.id.reply_count)));
        moment.finish();
        // A reply loaded with the feed can be deleted too.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        moment = next(openReplies(reopened, "t7c"), UserMomentsActivity.class);
        ListView replies = moment.findViewById(R.id.show_reply);
        replies.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitFor(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRunner.waitFor(() -> "0".equals(text(feedRow(reopened, "t7c"), R.id.reply_count)));

        AppRunner.signIn("13070000021");
        MainActivity ownerMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        feedRow(ownerMain, "t7c").findViewById(R.id.img_deleted).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitFor(() -> !contains(feed(ownerMain), "t7c"));
        // The server is also checked: the owner's feed holds no moment with the marker.
        assertTrue(feedOf(owner).stream().noneMatch(d -> d.getShowDto().getDescription().contains("t7c")));
    }

    @Test
    public void aUserWithoutAvatarLikesAMomentOnItsPageAndCommentsAndTheFeedShowsBoth() throws Exception {
        publish(token("13070000051"), "拉伸 t7f", 0);
        AppRunner.signIn("13070000052");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserMomentsActivity moment = next(openReplies(main, "t7f"), UserMomentsActivity.class);
        ListView replies = moment.findViewById(R.id.show_reply);
        // The header row at position 0 carries the moment with its own like button.
        View header = replies.getAdapter().getView(0, null, replies);
        header.findViewById(R.id.like_btn).performClick();
        AppRunner.waitFor(() -> "1".equals(text(header, R.id.like_count)));
        SimpleUserdefEmoticonsKeyBoard bar = moment.findViewById(R.id.ekbar);
        bar.getEtChat().setText("坚持");
        bar.getBtnSend().performClick();
        AppRunner.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        View row = feedRow(main, "t7f");
        // The feed row shows both the like made on the moment page and the reply.
        assertEquals("1", text(row, R.id.like_count));
        assertEquals("1", text(row, R.id.reply_count));
    }

    @Test
    public void aMomentWithoutPhotosIsRefused() throws Exception {
        AppRunner.signIn("13070000031");
        AddMomentActivity add = Robolectric.buildActivity(AddMomentActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.edit_input_des)).setText("只有文字 t7d");
        add.findViewById(R.id.tv_update).performClick();
        // The moment is refused on the screen itself and the screen stays open.
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aPhotoOpensFullScreenAndAUsersCentreShowsTheirMoments() throws Exception {
        String owner = token("13070000041");
        publish(owner, "练背 t7e", 0, photo("c"), photo("d"));
        AppRunner.signIn("13070000042");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feedRow(main, "t7e").findViewById(R.id.img_item_pic2).performClick();
        ShowImageActivity image = next(main, ShowImageActivity.class);
        ViewPager pager = image.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Clicking the second picture opens the viewer at page 1 of 2.
        assertEquals(1, pager.getCurrentItem());

        feedRow(main, "t7e").findViewById(R.id.user_head).performClick();
        UserCenterActivity centre = next(main, UserCenterActivity.class);
        RecyclerView grid = centre.findViewById(R.id.recyclerView);
        AppRunner.waitFor(() -> grid.getAdapter().getItemCount() == 3);
    }

    // --- helpers ---

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Polls for the start, takes the intent and builds the expected screen from it, as the
        // helper of the same name in SignInTest does.
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Writes an 8x8 black RGB PNG into the cache's DCIM folder, creating the folder first, and
     * returns its path. Reusing a name overwrites the earlier file.
     */
    private static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/" + name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private static String token(String mobile) throws Exception {
        AppRunner.signIn(mobile);
        return ACache.getToken(RuntimeEnvironment.getApplication());
    }

    /** Publishes a moment straight to the server, as AddMomentActivity's upload does. */
    private static void publish(String token, String description, int topicId, String... photos) throws Exception {
        // Every caller passes topic id 0 and an empty location. Photo parts are added only when
        // paths are given, so a call without photos sends none.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token).addFormDataPart("description", description)
                .addFormDataPart("location", "").addFormDataPart("topicId", "" + topicId);
        for (String p : photos) {
            form.addFormDataPart("files", new File(p).getName(), RequestBody.create(MediaType.parse("image/png"), new File(p)));
        }
        // Uses its own OkHttpClient, closes the response through try-with-resources, and counts
        // success only if the body text contains "code":200.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(AppConstants.SEND_BODYBUILDINGRING).post(form.build()).build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
    }

    private static List<FindShowBean.DataBean> feedOf(String token) throws Exception {
        // Reads the feed as this token's user, parsed into FindShowBean, for checks made on the
        // server side.
        return new Gson().fromJson(AppRunner.post(AppConstants.GET_SHOW_LIST, "token", token), FindShowBean.class).getData();
    }

    /** Opens the moments tab and returns its list once it has loaded. */
    private static RecyclerView feed(MainActivity main) {
        main.findViewById(R.id.tab_show).performClick();
        RecyclerView list = main.findViewById(R.id.show_list);
        // Waits until the feed has at least one row, not until any particular moment has loaded.
        AppRunner.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The feed row whose text holds the marker, laid out on a 1080 px wide screen. */
    private static View feedRow(MainActivity main, String marker) {
        RecyclerView list = feed(main);
        // Polls until a laid-out child carries the marker, then returns the first such child.
        AppRunner.waitFor(() -> contains(list, marker));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_item_title).contains(marker)) {
                return list.getChildAt(i);
            }
        }
        // Reached only if the row changed between the wait and this loop.
        throw new AssertionError("no row " + marker);
    }

    private static MainActivity openReplies(MainActivity main, String marker) {
        // Returns main so next can take the reply screen's intent from it.
        feedRow(main, marker).findViewById(R.id.reply_btn).performClick();
        return main;
    }

    private static boolean contains(RecyclerView list, String marker) {
        // An exact 1080 by 20000 px measure lays out many rows at once, so rows far down the
        // adapter become child views. A row beyond that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_item_title);
            if (title != null && title.getText().toString().contains(marker)) {
                return true;
            }
        }
        return false;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // findViewHolderForAdapterPosition returns null for a row that was not laid out. The
        // layout above provides it for early positions.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickText(View root, String text) {
        // Depth-first. The return stops only the current branch, so every matching TextView in the
        // tree gets clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
