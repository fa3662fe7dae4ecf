/*
 * Binds CreatePlanActivity.ViewHolder to the add popup's layout. The constructor finds four
 * required views in the source view and stores them in the holder's fields, and unbind nulls them
 * again.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class CreatePlanActivity$ViewHolder_ViewBinding implements Unbinder {
    private CreatePlanActivity.ViewHolder target;

    @UiThread
    public CreatePlanActivity$ViewHolder_ViewBinding(CreatePlanActivity.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the binding fail,
        // and the quoted field name identifies which field.
        target.layoutAero = Utils.findRequiredViewAsType(source, R.id.layout_aero, "field 'layoutAero'", LinearLayout.class);
        target.layoutUnaero = Utils.findRequiredViewAsType(source, R.id.layout_unaero, "field 'layoutUnaero'", LinearLayout.class);
        target.layoutPlan = Utils.findRequiredViewAsType(source, R.id.layout_plan, "field 'layoutPlan'", LinearLayout.class);
        target.closePop = Utils.findRequiredViewAsType(source, R.id.close_pop, "field 'closePop'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatePlanActivity.ViewHolder target = this.target;
        // The binder keeps its own target reference and nulls it here, so a second unbind call
        // finds null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutAero = null;
        target.layoutUnaero = null;
        target.layoutPlan = null;
        target.closePop = null;
    }
}
