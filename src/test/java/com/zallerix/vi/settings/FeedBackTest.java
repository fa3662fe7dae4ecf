/*
 * Drives the feedback screen end to end in Robolectric. A fake media provider, registered under
 * the authority "media", serves the paths in the shared photos list, which device() refills with
 * three small PNG files, so the photo picker opened from the feedback screen sees a known set of
 * pictures. The tests pick photos, send the form and then read the stub server's stored feedback
 * through feedbackOf to prove what arrived. When input is refused, they check the toast and that
 * nothing was stored.
 */
package com.zallerix.vi.settings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.mine.ProfileEditTest;
import com.zallerix.vi.show.activitys.ShowPhotosActivity;
import com.zallerix.vi.utils.ACache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zallerix.vi.mine.ProfileEditTest.next;
import static com.zallerix.vi.mine.ProfileEditTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class FeedBackTest {
    /** The device's pictures, as the media store lists them. */
    static final List<String> photos = new ArrayList<>();

    /**
     * Answers every query with one DATA column and one row per entry in photos, ignoring
     * projection, selection and sort. The write methods change nothing and report no rows
     * affected.
     */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : photos) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void device() throws Exception {
        ProfileEditTest.mountStorage();
        // Clearing first stops a photo added by an earlier test, such as the fourth photo in
        // pickerRefusesAFourthPhoto, from leaking into the next test.
        photos.clear();
        File dcim = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // png writes a real image file and returns it, so each listed path exists on disk.
            photos.add(png(new File(dcim, name)).getPath());
        }
        // Registers Media under the authority "media", so the app's queries to that authority
        // reach this provider.
        Robolectric.buildContentProvider(Media.class).create("media");
    }

    /**
     * Filters the server's feedback records by user id. The ids are compared as strings because
     * the stored value may not be a String. The loop holds the server's store lock, so a request
     * handled at the same time cannot change the list mid-iteration. The matches are copied into a
     * new list.
     */
    private static List<Map<String, Object>> feedbackOf(String userId) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (AppRunner.server().store) {
            for (Map<String, Object> f : AppRunner.server().profiles.feedbacks) {
                if (userId.equals(String.valueOf(f.get("userId")))) {
                    found.add(f);
                }
            }
        }
        return found;
    }

    @Test
    public void feedbackWithTwoPickedPhotosReachesTheServer() throws Exception {
        AppRunner.signIn("13040000011");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.input_feedback)).setText("打卡页面很好用");
        ((EditText) feedback.findViewById(R.id.input_name)).setText("小明");
        ((EditText) feedback.findViewById(R.id.input_number)).setText("13040000011");
        feedback.findViewById(R.id.add_img).performClick();
        ShowPhotosActivity picker = next(feedback, ShowPhotosActivity.class);
        GridView grid = picker.findViewById(R.id.photo_gridview);
        AppRunner.waitFor(() -> grid.getAdapter() != null);
        // Three photos give four cells, so the grid has one cell beyond the photos at position 0.
        // The loops below only click positions from 1 up.
        assertEquals(4, grid.getAdapter().getCount());
        for (int position : new int[]{1, 3}) {
            View cell = grid.getAdapter().getView(position, null, grid);
            // An item click needs a real cell view, so each cell is rendered first.
            grid.performItemClick(cell, position, position);
        }
        picker.findViewById(R.id.tv_add).performClick();
        assertTrue(picker.isFinishing());
        // With two photos picked, the second image slot shows and the third stays hidden.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.img_2).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.img_3).getVisibility());

        feedback.findViewById(R.id.send).performClick();
        String userId = ACache.getUserId(feedback);
        // Sending is asynchronous, so the server is polled until exactly one record for this user
        // exists.
        AppRunner.waitFor(() -> feedbackOf(userId).size() == 1);
        Map<String, Object> sent = feedbackOf(userId).get(0);
        assertEquals("打卡页面很好用", sent.get("feedback"));
        assertEquals("小明", sent.get("userName"));
        // The server stores one image entry per picked photo.
        assertEquals(2, ((List<?>) sent.get("images")).size());
        // The screen is awaited to close before the latest toast is read.
        AppRunner.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerRefusesAFourthPhoto() throws Exception {
        AppRunner.signIn("13040000012");
        // Adds a fourth file in the same DCIM folder, giving four selectable photos. device()
        // drops it again before the next test.
        photos.add(png(new File(new File(photos.get(0)).getParentFile(), "d.png")).getPath());
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.add_img).performClick();
        ShowPhotosActivity picker = next(feedback, ShowPhotosActivity.class);
        GridView grid = picker.findViewById(R.id.photo_gridview);
        AppRunner.waitFor(() -> grid.getAdapter() != null);
        // Clicks all four photos. The fourth click is refused with the limit toast checked below.
        for (int position = 1; position <= 4; position++) {
            grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        }
        assertEquals("最多只能选择3张照片", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.tv_add).performClick();
        // Three photos fill every slot, and the add button is hidden once no slot is left.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.img_3).getVisibility());
        assertEquals(View.GONE, feedback.findViewById(R.id.add_img).getVisibility());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        AppRunner.signIn("13040000013");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Validation runs in order: empty feedback text is refused first, then a missing name.
        // Neither attempt stores anything on the server.
        feedback.findViewById(R.id.send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.input_feedback)).setText("建议");
        feedback.findViewById(R.id.send).performClick();
        assertEquals("请输入称呼", ShadowToast.getTextOfLatestToast());
        assertEquals(0, feedbackOf(ACache.getUserId(feedback)).size());
    }
}
