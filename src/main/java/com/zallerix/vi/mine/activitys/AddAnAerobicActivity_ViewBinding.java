/*
 * Wires AddAnAerobicActivity's six annotated view fields to views found by id under a source view,
 * and clears them again on unbind.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.TrainPlanActionPicker;

public class AddAnAerobicActivity_ViewBinding implements Unbinder {
  private AddAnAerobicActivity target;

  @UiThread
  public AddAnAerobicActivity_ViewBinding(AddAnAerobicActivity target) {
    // With no source given, lookups run in the activity window's decor view, so setContentView
    // must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnAerobicActivity_ViewBinding(AddAnAerobicActivity target, View source) {
    this.target = target;

    // Each lookup takes the id, a description used in the error when the view is missing or of
    // another type, and the class to cast to.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.actionPicker = Utils.findRequiredViewAsType(source, R.id.action_picker, "field 'actionPicker'", TrainPlanActionPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnAerobicActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.rightTv = null;
    target.cancel = null;
    target.titleLayout = null;
    target.actionPicker = null;
  }
}
