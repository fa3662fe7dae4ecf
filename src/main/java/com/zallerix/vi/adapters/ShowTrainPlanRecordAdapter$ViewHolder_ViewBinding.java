/*
 * Connects each field of a ShowTrainPlanRecordAdapter.ViewHolder to its view in an inflated row.
 * The constructor looks up seven views by id and casts them, and unbind releases them again. The
 * constructor must run with the row's root view before any holder field is read, and unbind may
 * run only once per binding.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class ShowTrainPlanRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowTrainPlanRecordAdapter.ViewHolder target;

  @UiThread
  public ShowTrainPlanRecordAdapter$ViewHolder_ViewBinding(ShowTrainPlanRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so the row layout must contain all seven ids with these view classes.
    target.planNamelayout = Utils.findRequiredViewAsType(source, R.id.planNameLayout, "field 'planNamelayout'", LinearLayout.class);
    target.planName = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'planName'", TextView.class);
    target.complateState = Utils.findRequiredViewAsType(source, R.id.complate_state, "field 'complateState'", TextView.class);
    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'tvActionType'", TextView.class);
    target.tvBodyUnit = Utils.findRequiredViewAsType(source, R.id.body_unit, "field 'tvBodyUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowTrainPlanRecordAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planNamelayout = null;
    target.planName = null;
    target.complateState = null;
    target.bodyTitle = null;
    target.groupLayout = null;
    target.tvActionType = null;
    target.tvBodyUnit = null;
  }
}
