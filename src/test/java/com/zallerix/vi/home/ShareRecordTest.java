/*
 * Robolectric tests, run under AppRunner, for sharing a saved training record. `openShareBoard`
 * signs in with a mobile number and records one set through the `RecordSupport` helpers. It then
 * takes the `ShowRecordActivity` that the picker started and clicks its share image, which shows
 * the share board as the latest AlertDialog. Each test clicks an entry on that board, then
 * advances the main looper five seconds so that posted work finishes before the asserts run.
 */
package com.zallerix.vi.home;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListAdapter;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.home.activitys.ShowRecordActivity;
import com.zallerix.vi.settings.MyApplication;
import com.zallerix.vi.show.activitys.AddMomentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.zallerix.vi.home.RecordSupport.next;
import static com.zallerix.vi.home.RecordSupport.openStrengthPicker;
import static com.zallerix.vi.home.RecordSupport.pickStrength;
import static com.zallerix.vi.home.RecordSupport.writeSets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class ShareRecordTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so both share paths run with read and write storage already
        // granted to the application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Records a set as the signed-in user and opens the record's share board. */
    private static ShowRecordActivity openShareBoard(String mobile) throws Exception {
        AppRunner.signIn(mobile);
        AddActionRecordActivity picker = openStrengthPicker();
        writeSets(pickStrength(picker, "杠铃卧推"), new String[]{"60", "10"});
        // `next` gives the record screen that the picker flow started after the set was written;
        // the share image must be clicked on that instance, because its dialog is the one the
        // tests read back.
        ShowRecordActivity shown = next(picker, ShowRecordActivity.class);
        shown.findViewById(R.id.img_share).performClick();
        return shown;
    }

    @Test
    public void sharingARecordReachesTheShareListener() throws Exception {
        openShareBoard("13050000031");
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Entry 0 is an outside share target; success is judged only by the toast that the share
        // listener leaves.
        shadowOf(board).clickOnItem(0);
        // Idles five virtual seconds rather than once, so delayed callbacks have run before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBoardsOwnButtonIsLabelledAndOpensANewMomentWithTheRecord() throws Exception {
        ShowRecordActivity shown = openShareBoard("13050000032");
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = board.getListView().getAdapter();
        // The board lists five entries, and index 4 is the app's own entry, whose label is checked
        // before it is clicked.
        assertEquals(5, entries.getCount());
        assertEquals("分享到动态", entries.getItem(4).toString());
        shadowOf(board).clickOnItem(4);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(AddMomentActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // Beyond starting `AddMomentActivity`, the click must leave a share view on the
        // application instance for the new moment to use.
        assertNotNull(MyApplication.getAppInstance().getShareView());
    }
}
