/*
 * Finds, under a root view, each view the activity marks with @BindView and assigns it to the
 * matching field. The lookup fails and names the field when an id is missing or has the wrong
 * type. unbind clears the same fields and can run only once.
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

public class WriteUnAerPlanActivity_ViewBinding implements Unbinder {
  private WriteUnAerPlanActivity target;

  @UiThread
  public WriteUnAerPlanActivity_ViewBinding(WriteUnAerPlanActivity target) {
    // The activity window's decor view is the root, so setContentView must already have run for
    // the lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteUnAerPlanActivity_ViewBinding(WriteUnAerPlanActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.qcTv = Utils.findRequiredViewAsType(source, R.id.qc_tv, "field 'qcTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvLb = Utils.findRequiredViewAsType(source, R.id.tv_lb, "field 'tvLb'", TextView.class);
    target.tvFzdw = Utils.findRequiredViewAsType(source, R.id.tv_fzdw, "field 'tvFzdw'", TextView.class);
    target.showGroupLayout = Utils.findRequiredViewAsType(source, R.id.show_group_layout, "field 'showGroupLayout'", LinearLayout.class);
    target.tvAddOnegroup = Utils.findRequiredViewAsType(source, R.id.tv_add_onegroup, "field 'tvAddOnegroup'", Button.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteUnAerPlanActivity target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once unbinding has
    // been requested.
    target.goback = null;
    target.title = null;
    target.qcTv = null;
    target.titleLayout = null;
    target.tvKg = null;
    target.tvLb = null;
    target.tvFzdw = null;
    target.showGroupLayout = null;
    target.tvAddOnegroup = null;
    target.tvSave = null;
    target.parentLayout = null;
  }
}
