/*
 * Fills the three views of a ChoseActionAdapter.ViewHolder from an inflated action row and clears
 * them again on unbind. The constructor resolves each id in the row and casts it to the field's
 * type, so a layout without one of these ids fails at construction rather than on first use.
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

public class ChoseActionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChoseActionAdapter.ViewHolder target;

    @UiThread
    public ChoseActionAdapter$ViewHolder_ViewBinding(ChoseActionAdapter.ViewHolder target,
                                                     View source) {
        this.target = target;

        // The string argument names the field in the exception thrown when the id is absent or the
        // view has the wrong type.
        target.tvAciontName = Utils.findRequiredViewAsType(source, R.id.tv_aciont_name, "field 'tvAciontName'", TextView.class);
        target.recordingMore = Utils.findRequiredViewAsType(source, R.id.recording_more, "field 'recordingMore'", ImageView.class);
        target.choseHInt = Utils.findRequiredViewAsType(source, R.id.chose_hint, "field 'choseHInt'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseActionAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of silently doing nothing.
        this.target = null;

        // Nulling the fields lets the holder drop its views even if the holder itself stays
        // reachable.
        target.tvAciontName = null;
        target.recordingMore = null;
        target.choseHInt = null;
    }
}
