/*
 * Binds the two views of a section header row into a ViewHolderHead. The constructor looks each
 * one up by id in the inflated row and stores it in the holder's field; unbind releases them
 * again.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class TrainPlanChoseActionAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  private TrainPlanChoseActionAdapter.ViewHolderHead target;

  @UiThread
  public TrainPlanChoseActionAdapter$ViewHolderHead_ViewBinding(TrainPlanChoseActionAdapter.ViewHolderHead target,
      View source) {
    this.target = target;

    target.tvSecionName = Utils.findRequiredViewAsType(source, R.id.tv_secion_name, "field 'tvSecionName'", TextView.class);
    target.btAddCustomAction = Utils.findRequiredViewAsType(source, R.id.bt_add_custom_action, "field 'btAddCustomAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanChoseActionAdapter.ViewHolderHead target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSecionName = null;
    target.btAddCustomAction = null;
  }
}
