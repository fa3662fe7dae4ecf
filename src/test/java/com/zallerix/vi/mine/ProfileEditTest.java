/*
 * Robolectric tests for UserMessageActivity, the profile editor. Most tests edit and save, then
 * reopen the editor, or query the server, to see what was stored. The cases include fields and
 * pickers, picking and cropping an avatar, choosing a gym and then a coach, the gym web page, an
 * empty nickname, a nickname that is taken, and a save with nothing changed. The public static
 * helpers (mountStorage, text, type, next, openEditor, serverUser, png) are also used by
 * MineTabTest.
 */
package com.zallerix.vi.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.bean.CoachListBean;
import com.zallerix.vi.bean.GYMListBean;
import com.zallerix.vi.home.activitys.CoachActivity;
import com.zallerix.vi.home.activitys.GYMlistActivity;
import com.zallerix.vi.home.activitys.UserMessageActivity;
import com.zallerix.vi.home.activitys.WebViewActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class ProfileEditTest {

    @Before
    public void device() throws Exception {
        mountStorage();
    }

    /** Saving re-encodes the avatar to external storage, as on a device with it mounted. */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the profile editor and waits for the server's profile in it. */
    public static UserMessageActivity openEditor() {
        UserMessageActivity editor = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        // The srjl field is filled from the server's answer, so non-empty text there means the
        // whole profile has been bound.
        AppRunner.waitFor(() -> text(editor, R.id.user_srjl).length() > 0);
        return editor;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The signed-in user's record as the server's profile card holds it. */
    public static JSONObject serverUser(Activity screen) throws Exception {
        // Reads the stored profile straight from the server, independent of what the app cached.
        // getJSONObject throws if data or user is absent.
        String answer = AppRunner.post(AppConstants.GET_ONE_USER_MESSAGE, "token", ACache.getToken(screen),
                "userId", ACache.getUserId(screen));
        return new JSONObject(answer).getJSONObject("data").getJSONObject("user");
    }

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Unlike the helper in PlanFlowTest, this one does not advance the looper. It relies on
        // waitFor to let the start happen.
        AppRunner.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void save(UserMessageActivity editor) {
        editor.findViewById(R.id.save).performClick();
        // The editor finishes only when the save has gone through, so the calling test may read
        // the results right after.
        AppRunner.waitFor(editor::isFinishing);
    }

    @Test
    public void editedFieldsAreShownAfterRestart() throws Exception {
        AppRunner.signIn("13040000001");
        UserMessageActivity editor = openEditor();
        assertEquals("用户13040000001", text(editor, R.id.user_name));
        type(editor, R.id.user_name, "小明");
        type(editor, R.id.user_age, "28");
        type(editor, R.id.user_height, "180");
        type(editor, R.id.user_weight, "75");
        type(editor, R.id.user_tzl, "15");
        editor.findViewById(R.id.layout_gender).performClick();
        // gender_1 is the option that later reads back as 男.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gender_1).performClick();
        editor.findViewById(R.id.layout_address).performClick();
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.picker_city)).setValue(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.address_ok).performClick();
        save(editor);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        editor = openEditor();
        assertEquals("小明", text(editor, R.id.user_name));
        assertEquals("28", text(editor, R.id.user_age));
        assertEquals("180", text(editor, R.id.user_height));
        assertEquals("75", text(editor, R.id.user_weight));
        assertEquals("15", text(editor, R.id.user_tzl));
        assertEquals("男", text(editor, R.id.user_gender));
        assertEquals("北京 朝阳区", text(editor, R.id.user_address));
        // Saving also refreshes the user object that ACache holds, not only the server copy.
        assertEquals("小明", ACache.getUser(editor).getData().getUser().getNickname());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedAvatarIsUploaded() throws Exception {
        AppRunner.signIn("13040000002");
        UserMessageActivity editor = openEditor();
        editor.findViewById(R.id.user_head).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // png writes a real 8x8 image, so the editor can decode the file it is handed.
        File picked = png(new File(editor.getCacheDir(), "DCIM/me.png"));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The image must exist at the crop's output path before the crop result is delivered,
        // because the editor reads it from there.
        png(new File(cropped.getPath()));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        save(editor);
        String avatar = serverUser(editor).getString("avatar");
        // The stored avatar must be a URL on the test server's /img/ path, which shows the file
        // was uploaded and not kept as a local path.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + AppRunner.server().port() + "/img/"));
        assertEquals(avatar, ACache.getUser(editor).getData().getUser().getAvatar());
    }

    @Test
    public void pickedGymAndCoachAreSaved() throws Exception {
        AppRunner.signIn("13040000003");
        UserMessageActivity editor = openEditor();
        assertEquals("暂无", text(editor, R.id.user_jszx));
        editor.findViewById(R.id.jszx_layout).performClick();
        GYMlistActivity gyms = next(editor, GYMlistActivity.class);
        ListView gymList = gyms.findViewById(R.id.show_gym);
        AppRunner.waitFor(() -> gymList.getAdapter() != null);
        // The gym list may start with headers or placeholders, so the first row carrying a real id
        // is the one chosen.
        String gym = click(gymList, firstWithId(gyms, gymList));
        CoachActivity coaches = next(gyms, CoachActivity.class);
        ListView coachList = coaches.findViewById(R.id.show_coach);
        AppRunner.waitFor(() -> coachList.getAdapter() != null);
        String coach = click(coachList, firstWithId(coaches, coachList));
        // Picking a coach closes the editor without the save button being tapped.
        AppRunner.waitFor(editor::isFinishing);

        editor = openEditor();
        assertEquals(gym, text(editor, R.id.user_jszx));
        assertEquals(coach, text(editor, R.id.user_srjl));
    }

    @Test
    public void gymPageOpensInWebView() throws Exception {
        AppRunner.signIn("13040000004");
        GYMlistActivity gyms = Robolectric.buildActivity(GYMlistActivity.class).setup().get();
        ListView gymList = gyms.findViewById(R.id.show_gym);
        AppRunner.waitFor(() -> gymList.getAdapter() != null);
        // check_message is a control inside the row, so it is clicked on a bound row view rather
        // than through an item click.
        gymList.getAdapter().getView(firstWithId(gyms, gymList), null, gymList).findViewById(R.id.check_message).performClick();
        WebViewActivity page = next(gyms, WebViewActivity.class);
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("gym.html?id="));
        // The web view must load exactly the URL that was passed in the intent.
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(page.getIntent().getStringExtra("title"), text(page, R.id.title));
    }

    @Test
    public void emptyNicknameIsSavedAsTyped() throws Exception {
        AppRunner.signIn("13040000005");
        UserMessageActivity editor = openEditor();
        type(editor, R.id.user_name, "");
        save(editor);
        // An empty nickname is not replaced by a default, either on the server or when the editor
        // reopens.
        assertEquals("", serverUser(editor).getString("nickname"));
        assertEquals("", text(openEditor(), R.id.user_name));
    }

    @Test
    public void takenNicknameKeepsTheEditorOpen() throws Exception {
        // Signing in 13040000008 first creates that account under its default name, which the
        // other account then tries to take.
        AppRunner.signIn("13040000008");
        AppRunner.signIn("13040000006");
        UserMessageActivity editor = openEditor();
        type(editor, R.id.user_name, "用户13040000008");
        editor.findViewById(R.id.save).performClick();
        AppRunner.waitFor(() -> "昵称已存在!".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the editor stays open, and the server still holds the old name.
        assertFalse(editor.isFinishing());
        assertEquals("用户13040000006", serverUser(editor).getString("nickname"));
    }

    @Test
    public void unchangedProfileClosesWithoutSaving() throws Exception {
        AppRunner.signIn("13040000007");
        UserMessageActivity editor = openEditor();
        editor.findViewById(R.id.save).performClick();
        // With nothing changed, save finishes at once, with no wait, and shows no toast, so no
        // request is reported.
        assertTrue(editor.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The first row that is a gym or a coach from the server (headers and placeholders have no id). */
    private static int firstWithId(Activity screen, ListView list) {
        // The row is treated as a gym bean or, failing that, as a coach bean, so any other row
        // type fails the cast. Rows whose id is 0 or below are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            int id = row instanceof GYMListBean.DataBean ? ((GYMListBean.DataBean) row).getId() : ((CoachListBean.DataBean) row).getId();
            if (id > 0) {
                return i;
            }
        }
        throw new AssertionError("no gym or coach on " + screen);
    }

    /** Clicks a list row as a person would and returns the name it shows. */
    private static String click(ListView list, int position) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        // The position doubles as the row id in the click.
        list.performItemClick(row, position, position);
        // Coach rows use the same gym_name id for their name, so this returns the shown name on
        // both lists.
        return ((TextView) row.findViewById(R.id.gym_name)).getText().toString();
    }

    public static File png(File file) throws Exception {
        // Creates any missing parent folders, such as DCIM under the cache directory.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
