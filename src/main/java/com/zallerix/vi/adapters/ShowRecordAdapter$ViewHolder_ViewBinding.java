/*
 * Binds each view field of a ShowRecordAdapter.ViewHolder to its view in a row layout, and clears
 * those fields again on unbind. The constructor looks up each id under the source view and casts
 * it to the field's type. The quoted field names are descriptions that ButterKnife uses in its
 * error when a view is missing. unbind may run once per binding.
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

public class ShowRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowRecordAdapter.ViewHolder target;

  @UiThread
  public ShowRecordAdapter$ViewHolder_ViewBinding(ShowRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type, so a row layout
    // without one of these ids fails here rather than later with a null field.
    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'tvActionType'", TextView.class);
    target.tvBodyUnit = Utils.findRequiredViewAsType(source, R.id.body_unit, "field 'tvBodyUnit'", TextView.class);
    target.tvBodyBz = Utils.findRequiredViewAsType(source, R.id.body_bz, "field 'tvBodyBz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of nulling fields again.
    this.target = null;

    target.bodyTitle = null;
    target.groupLayout = null;
    target.tvActionType = null;
    target.tvBodyUnit = null;
    target.tvBodyBz = null;
  }
}
