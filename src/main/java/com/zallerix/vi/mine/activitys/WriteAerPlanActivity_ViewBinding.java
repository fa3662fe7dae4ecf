/*
 * Binds WriteAerPlanActivity's annotated view fields to views found by id under a root view, and
 * releases them again. The one-argument constructor uses the activity window's decor view as that
 * root. Every lookup is required and typed, and it gets the field name for its error message.
 * unbind nulls the same fields and works only once.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class WriteAerPlanActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, and this is what unbind checks to detect
     * a repeated call.
     */
    private WriteAerPlanActivity target;

    @UiThread
    public WriteAerPlanActivity_ViewBinding(WriteAerPlanActivity target) {
        // Binds against the whole window, so every id must exist in the content view set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteAerPlanActivity_ViewBinding(WriteAerPlanActivity target, View source) {
        this.target = target;

        // Each lookup passes the id, a description naming the field, and the expected view class,
        // so a missing or wrongly typed view reports which field failed.
        target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.qcTv = Utils.findRequiredViewAsType(source, R.id.qc_tv, "field 'qcTv'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.tvFastReadRecord = Utils.findRequiredViewAsType(source, R.id.tv_fast_read_record, "field 'tvFastReadRecord'", TextView.class);
        target.tvFzdw = Utils.findRequiredViewAsType(source, R.id.tv_fzdw, "field 'tvFzdw'", TextView.class);
        target.showGroupLayout = Utils.findRequiredViewAsType(source, R.id.show_group_layout, "field 'showGroupLayout'", LinearLayout.class);
        target.tvAddOnegroup = Utils.findRequiredViewAsType(source, R.id.tv_add_onegroup, "field 'tvAddOnegroup'", Button.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteAerPlanActivity target = this.target;
        // A second unbind finds the target already cleared and throws an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field bound in the constructor, so the activity no longer holds these
        // views.
        target.goback = null;
        target.title = null;
        target.qcTv = null;
        target.cancel = null;
        target.titleLayout = null;
        target.tvFastReadRecord = null;
        target.tvFzdw = null;
        target.showGroupLayout = null;
        target.tvAddOnegroup = null;
        target.tvSave = null;
        target.parentLayout = null;
    }
}
