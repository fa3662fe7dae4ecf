/*
 * Binds the four views of one UnAAdaPter row layout into a ViewHolder's fields and later clears
 * them. The constructor looks up each id in the row view. unbind detaches the holder and nulls
 * every field, and it works only once per binding object.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class UnAAdaPter$ViewHolder_ViewBinding implements Unbinder {
    private UnAAdaPter.ViewHolder target;

    @UiThread
    public UnAAdaPter$ViewHolder_ViewBinding(UnAAdaPter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and the quoted field name is
        // used in that error text.
        target.viewChoseHint = Utils.findRequiredView(source, R.id.view_chose_hint, "field 'viewChoseHint'");
        target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
        target.choseHint = Utils.findRequiredViewAsType(source, R.id.chose_hint, "field 'choseHint'", ImageView.class);
        target.recordingMore = Utils.findRequiredViewAsType(source, R.id.recording_more, "field 'recordingMore'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnAAdaPter.ViewHolder target = this.target;
        // The first unbind sets target to null, so any second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewChoseHint = null;
        target.tvActionName = null;
        target.choseHint = null;
        target.recordingMore = null;
    }
}
