/*
 * Checks adding a custom strength action through the picker's dialog. addCustomAction taps the add
 * button in the custom section's row and finds the dialog's text field by a depth-first walk of
 * its views. It then confirms and runs queued main-thread work. The first test follows the new
 * action into the adapter's custom list, the local database, the server's user action list and a
 * freshly opened picker. The second checks that an empty name is refused.
 */
package com.zallerix.vi.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zallerix.vi.AppRunner;
import com.zallerix.vi.R;
import com.zallerix.vi.adapters.ChoseActionAdapter;
import com.zallerix.vi.dao.Action;
import com.zallerix.vi.home.activitys.AddActionRecordActivity;
import com.zallerix.vi.utils.ACache;
import com.zallerix.vi.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zallerix.vi.home.RecordSupport.app;
import static com.zallerix.vi.home.RecordSupport.openStrengthPicker;
import static com.zallerix.vi.home.RecordSupport.strengthAdapter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class CustomActionTest {

    /** Taps "添加" on the custom actions header and enters the name in the dialog. */
    private static void addCustomAction(AddActionRecordActivity picker, String name) {
        ListView list = picker.findViewById(R.id.lvRight);
        // The add button sits in the first row after the list headers. The row view is built
        // straight from the adapter at that position and the button clicked on it, so no layout
        // pass is needed.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.bt_add_custom_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        editText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work queued by the positive button, so the adapter is
        // updated before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, in child order, returns the first EditText under v, or null when there is none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCustomActionAddedInTheDialogAppearsInThePicker() throws Exception {
        AppRunner.signIn("13050000011");
        AddActionRecordActivity picker = openStrengthPicker();
        addCustomAction(picker, "龙门架夹胸");

        ChoseActionAdapter adapter = strengthAdapter(picker);
        assertEquals(1, adapter.getS0().size());
        assertEquals("龙门架夹胸", adapter.getS0().get(0).getName());
        // The server's id replaces the local one once it is saved there.
        AppRunner.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is loaded by its local key get_Id, and its getId is then looked for in the
        // server's list. So the server-assigned id must have been written into that same row.
        Action stored = app().getDaoSession().getActionDao().load(adapter.getS0().get(0).get_Id());
        String custom = AppRunner.post(AppConstants.getUserAction, "token", ACache.getToken(RuntimeEnvironment.getApplication()));
        assertTrue(custom, custom.contains("\"id\":" + stored.getId() + ",") && custom.contains("龙门架夹胸"));

        // A new picker reads custom actions again, which shows the action was stored rather than
        // only held in the first picker's adapter.
        assertEquals("龙门架夹胸", strengthAdapter(openStrengthPicker()).getS0().get(0).getName());
    }

    @Test
    public void aCustomActionNeedsAName() throws Exception {
        AppRunner.signIn("13050000012");
        AddActionRecordActivity picker = openStrengthPicker();
        addCustomAction(picker, "");
        // An empty name shows only the prompt toast and adds nothing to the custom list.
        assertEquals("请输入动作名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, strengthAdapter(picker).getS0().size());
    }
}
