/*
 * Attaches the action name text, the body title text and the group container of one list row to a
 * ViewHolder, looking each up by id with a type check, and unbind nulls the three fields again.
 * Because target is cleared first, a second unbind throws IllegalStateException.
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

public class TrainRecordContrastAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainRecordContrastAdapter.ViewHolder target;

  @UiThread
  public TrainRecordContrastAdapter$ViewHolder_ViewBinding(TrainRecordContrastAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.actionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'actionType'", TextView.class);
    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    // This is the container the adapter empties and refills with one child row per actual task
    // item.
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainRecordContrastAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionType = null;
    target.bodyTitle = null;
    target.groupLayout = null;
  }
}
