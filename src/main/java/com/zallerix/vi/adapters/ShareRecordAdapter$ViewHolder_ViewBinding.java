/*
 * Wires a ShareRecordAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * four required child views by id and stores them in the holder's fields, and unbind clears them.
 * unbind may succeed only once: a second call throws, because the stored target was set to null by
 * the first.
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

public class ShareRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareRecordAdapter.ViewHolder target;

  @UiThread
  public ShareRecordAdapter$ViewHolder_ViewBinding(ShareRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if source lacks the id or the view
    // has another type.
    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'tvActionType'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTitle = null;
    target.groupLayout = null;
    target.tvActionType = null;
    target.tvBz = null;
  }
}
