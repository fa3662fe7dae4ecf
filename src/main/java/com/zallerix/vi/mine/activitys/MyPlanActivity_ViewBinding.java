/*
 * Fills MyPlanActivity's six view fields from its window and clears them in unbind. The
 * one-argument constructor searches from the decor view, so setContentView must have run first.
 * The lookups run in order, and the first one that fails throws an exception naming its field,
 * leaving the later fields unset.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds MyPlanActivity's annotated fields when ButterKnife.bind(this) runs.
 */
public class MyPlanActivity_ViewBinding implements Unbinder {
  private MyPlanActivity target;

  @UiThread
  public MyPlanActivity_ViewBinding(MyPlanActivity target) {
    // Delegates with the decor view as root, so an id in any part of the window, title bar
    // included, is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPlanActivity_ViewBinding(MyPlanActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // emptyTv and newTrainPlan are both bound here. Showing or hiding them against the list is
    // left to the activity.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.newTrainPlan = Utils.findRequiredViewAsType(source, R.id.new_train_plan, "field 'newTrainPlan'", Button.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The field list uses the id list, the same id that MyAllPlanActivity's recyclerView uses in
    // its own layout.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPlanActivity target = this.target;
    // The first unbind set target to null, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the six fields is nulled so the activity no longer holds views it bound earlier.
    target.goback = null;
    target.title = null;
    target.emptyTv = null;
    target.newTrainPlan = null;
    target.topLayout = null;
    target.list = null;
  }
}
