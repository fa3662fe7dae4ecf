/*
 * Binds a ShowLocalMissonAdapter.ViewHolder to one inflated row. The constructor fills its five
 * view fields from source by id. unbind nulls those fields and drops the target, so the row's
 * views are no longer reachable through this object. A second unbind throws, since target was
 * cleared by the first.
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

public class ShowLocalMissonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowLocalMissonAdapter.ViewHolder target;

  @UiThread
  public ShowLocalMissonAdapter$ViewHolder_ViewBinding(ShowLocalMissonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // its message.
    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'tvActionType'", TextView.class);
    target.tvBodyUnit = Utils.findRequiredViewAsType(source, R.id.body_unit, "field 'tvBodyUnit'", TextView.class);
    target.tvBodyBZ = Utils.findRequiredViewAsType(source, R.id.body_bz, "field 'tvBodyBZ'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLocalMissonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTitle = null;
    target.groupLayout = null;
    target.tvActionType = null;
    target.tvBodyUnit = null;
    target.tvBodyBZ = null;
  }
}
