/*
 * Binds the two header views of a ChoseActionAdapter.ViewHolderHead and clears them again. The
 * constructor looks each view up by id in the inflated header row and stores it in the holder's
 * field; unbind hands the fields back as null and drops its own reference to the holder.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class ChoseActionAdapter$ViewHolderHead_ViewBinding implements Unbinder {
    /**
     * Holder being filled; set to null by the first unbind, which is how a second call is
     * detected.
     */
    private ChoseActionAdapter.ViewHolderHead target;

    @UiThread
    public ChoseActionAdapter$ViewHolderHead_ViewBinding(ChoseActionAdapter.ViewHolderHead target,
                                                         View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name in its message when the id is
        // missing from the row or the view is not a TextView.
        target.tvSecionName = Utils.findRequiredViewAsType(source, R.id.tv_secion_name, "field 'tvSecionName'", TextView.class);
        target.btAddCustomAction = Utils.findRequiredViewAsType(source, R.id.bt_add_custom_action, "field 'btAddCustomAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseActionAdapter.ViewHolderHead target = this.target;
        // Only one unbind per binding: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSecionName = null;
        target.btAddCustomAction = null;
    }
}
