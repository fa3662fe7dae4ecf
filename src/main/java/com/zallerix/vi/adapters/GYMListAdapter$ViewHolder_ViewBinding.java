/*
 * Fills the two text views of a GYMListAdapter.ViewHolder from an inflated row, and later drops
 * those references. Each lookup is required by id and by type, so a missing or wrongly typed view
 * fails while binding.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class GYMListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GYMListAdapter.ViewHolder target;

  @UiThread
  public GYMListAdapter$ViewHolder_ViewBinding(GYMListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.gymName = Utils.findRequiredViewAsType(source, R.id.gym_name, "field 'gymName'", TextView.class);
    target.checkMessage = Utils.findRequiredViewAsType(source, R.id.check_message, "field 'checkMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GYMListAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gymName = null;
    target.checkMessage = null;
  }
}
