package com.zallerix.vi.home;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.home.activitys.ShowRecordActivity;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class ShareRecordTest {

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void sharingARecordReachesTheShareListener() throws Exception {
        AppRunner.signIn("13050000031");
        AddActionRecordActivity picker = openStrengthPicker();
        writeSets(pickStrength(picker, "杠铃卧推"), new String[]{"60", "10"});
        ShowRecordActivity shown = next(picker, ShowRecordActivity.class);

        shown.findViewById(R.id.img_share).performClick();
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
