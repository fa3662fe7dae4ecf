/*
 * Binds WriteRecordActivity's views by resource id directly into its fields and nulls them again
 * in unbind. The single-argument constructor searches the window's decor view, so the content view
 * must already be set. Any missing id or mismatched type fails during construction. unbind may run
 * only once; a repeat call throws.
 */
package com.zallerix.vi.home.activitys;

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
import com.zallerix.vi.views.ClearEditText;

public class WriteRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private WriteRecordActivity target;

  @UiThread
  public WriteRecordActivity_ViewBinding(WriteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteRecordActivity_ViewBinding(WriteRecordActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showGroupLayout = Utils.findRequiredViewAsType(source, R.id.show_group_layout, "field 'showGroupLayout'", LinearLayout.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLb'", TextView.class);
    target.tvFastReadRecord = Utils.findRequiredViewAsType(source, R.id.tv_fast_read_record, "field 'tvFastReadRecord'", TextView.class);
    // tvAddOnegroup and tvSave are checked as Button, while the other tv-prefixed fields are
    // TextView. If a view's type changes in the layout, the field declaration must change to
    // match.
    target.tvAddOnegroup = Utils.findRequiredViewAsType(source, R.id.tv_add_onegroup, "field 'tvAddOnegroup'", Button.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.tvfzdw = Utils.findRequiredViewAsType(source, R.id.tv_fzdw, "field 'tvfzdw'", TextView.class);
    target.qcTv = Utils.findRequiredViewAsType(source, R.id.qc_tv, "field 'qcTv'", TextView.class);
    // inputBz must be a ClearEditText in the layout, or this type check fails.
    target.inputBz = Utils.findRequiredViewAsType(source, R.id.input_bz, "field 'inputBz'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes the repeat-call check work.
    this.target = null;

    // Drops the activity's references to its views so they can be collected along with the layout.
    target.goback = null;
    target.title = null;
    target.cancel = null;
    target.titleLayout = null;
    target.showGroupLayout = null;
    target.tvKg = null;
    target.tvLb = null;
    target.tvFastReadRecord = null;
    target.tvAddOnegroup = null;
    target.tvSave = null;
    target.parentLayout = null;
    target.tvfzdw = null;
    target.qcTv = null;
    target.inputBz = null;
  }
}
