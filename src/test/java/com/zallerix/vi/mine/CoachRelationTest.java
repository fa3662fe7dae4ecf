/*
 * Tests for the link between a coach and a student, run with native graphics so that the QR bitmap
 * holds real pixels. In the first test the coach saves the QR image to a temporary PNG. The
 * student then scans it through a system property naming that file, and each side's grid shows the
 * other. The first test also cancels the alias dialog on the coach page. The second test links the
 * two accounts through a direct API post, then sets and cancels the coach's alias for the student
 * and deletes the student. It checks each result against the student-list response.
 */
package com.zallerix.vi.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.mine.activitys.MyQRCodeActivity;
import com.zallerix.vi.mine.activitys.STShipActivity;
import com.zallerix.vi.mine.activitys.ScannerQRCodeActivity;
import com.zallerix.vi.mine.activitys.StudentCenterActivity;
import com.zallerix.vi.mine.activitys.TeacherCenterActivity;
import com.zallerix.vi.mine.activitys.TSShipActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoachRelationTest {
    /**
     * The application context, used to read the token and user id of whichever user signed in
     * last.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds cell `i` from the grid's adapter and reads its `tv_content` label, the name the grid
     * shows.
     */
    private static String nameAt(GridView grid, int i) {
        return ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void studentScansCoachsCodeAndBothSidesShowTheRelation() throws Exception {
        AppRunner.signIn("13100000001");
        MyQRCodeActivity mine = Robolectric.buildActivity(MyQRCodeActivity.class).setup().get();
        // The QR `ImageView` must hold a `BitmapDrawable`, or this cast chain throws.
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        File png = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        AppRunner.signIn("13100000002");
        // The scanner screen built next is pointed at the saved PNG through this JVM-wide
        // property, which stays set for the rest of the run.
        System.setProperty("vi.qrcode.image", png.getPath());
        ScannerQRCodeActivity scanner = Robolectric.buildActivity(ScannerQRCodeActivity.class).setup().get();
        // The scan is judged by the toast the scanner raises, and then by the screen finishing.
        AppRunner.waitFor(() -> "拜师成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(scanner.isFinishing());

        TSShipActivity tutors = Robolectric.buildActivity(TSShipActivity.class).setup().get();
        // The tutor screen's first fragment has the teacher `GridView` as its root view.
        GridView teacherGrid = (GridView) tutors.getSupportFragmentManager().getFragments().get(0).getView();
        AppRunner.waitFor(() -> teacherGrid.getAdapter() != null);
        assertEquals(1, teacherGrid.getAdapter().getCount());
        // The coach is shown under a name made from a fixed prefix and the coach's mobile number.
        assertEquals("用户13100000001", nameAt(teacherGrid, 0));
        // Cancelling the alias dialog leaves the coach's page open.
        teacherGrid.performItemClick(null, 0, 0);
        TeacherCenterActivity coach = Robolectric.buildActivity(TeacherCenterActivity.class,
                shadowOf(tutors).getNextStartedActivity()).setup().get();
        coach.findViewById(R.id.tv_add_nike_name).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the dialog's posted callbacks before checking that the coach page is still
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(coach.isFinishing());

        AppRunner.signIn("13100000001");
        STShipActivity students = Robolectric.buildActivity(STShipActivity.class).setup().get();
        GridView studentGrid = (GridView) students.findViewById(R.id.show_student);
        AppRunner.waitFor(() -> studentGrid.getAdapter() != null);
        assertEquals(1, studentGrid.getAdapter().getCount());
        assertEquals("用户13100000002", nameAt(studentGrid, 0));
    }

    @Test
    public void coachSetsAnAliasAndEndsTheRelation() throws Exception {
        AppRunner.signIn("13100000004");
        // Signing in as each user in turn captures both user ids before the link is made.
        String coachId = ACache.getUserId(context);
        AppRunner.signIn("13100000005");
        String studentId = ACache.getUserId(context);
        // The student links to the coach by posting the coach's id directly, which skips the scan
        // flow.
        AppRunner.post(AppConstants.GET_TEACHER, "token", ACache.getToken(context), "tutorId", coachId);
        AppRunner.signIn("13100000004");

        STShipActivity students = Robolectric.buildActivity(STShipActivity.class).setup().get();
        GridView grid = (GridView) students.findViewById(R.id.show_student);
        AppRunner.waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        StudentCenterActivity center = Robolectric.buildActivity(StudentCenterActivity.class,
                shadowOf(students).getNextStartedActivity()).setup().get();
        center.findViewById(R.id.tv_add_nike_name).performClick();
        // `cancel()` covers the back-out path, where the first test used the negative button; both
        // must leave the student page open.
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(center.isFinishing());
        center.findViewById(R.id.tv_add_nike_name).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setText("小明");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.waitFor(() -> "备注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The alias is checked through the coach's student list from the API, not only through the
        // toast.
        String list = AppRunner.post(AppConstants.CHECK_MY_STUDENTS, "token", ACache.getToken(context), "tutorId", coachId);
        assertTrue(list.contains("\"alias\":\"小明\""));

        center.findViewById(R.id.more).performClick();
        // The more button shows a popup whose delete entry ends the relation and finishes the
        // student page.
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_delete).performClick();
        AppRunner.waitFor(center::isFinishing);
        list = AppRunner.post(AppConstants.CHECK_MY_STUDENTS, "token", ACache.getToken(context), "tutorId", coachId);
        assertTrue(list.contains("\"data\":[]"));
        // The ended relation leaves the data array empty, and the response no longer mentions the
        // student's id.
        assertTrue(!list.contains(studentId));
    }
}
