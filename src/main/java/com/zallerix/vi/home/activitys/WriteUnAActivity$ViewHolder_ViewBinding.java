/*
 * Binds the six option views of WriteUnAActivity.ViewHolder and clears them again.
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by the holder's binary
 * name plus _ViewBinding, then calls this constructor.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class WriteUnAActivity$ViewHolder_ViewBinding implements Unbinder {
  private WriteUnAActivity.ViewHolder target;

  @UiThread
  public WriteUnAActivity$ViewHolder_ViewBinding(WriteUnAActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing from source or
    // the view is not of the given class, and names the field in its message.
    target.layoutStautsgood = Utils.findRequiredViewAsType(source, R.id.layout_stautsgood, "field 'layoutStautsgood'", LinearLayout.class);
    target.layoutStautsnormal = Utils.findRequiredViewAsType(source, R.id.layout_stautsnormal, "field 'layoutStautsnormal'", LinearLayout.class);
    target.layoutStautshard = Utils.findRequiredViewAsType(source, R.id.layout_stautshard, "field 'layoutStautshard'", LinearLayout.class);
    target.layoutStautsteeth = Utils.findRequiredViewAsType(source, R.id.layout_stautsteeth, "field 'layoutStautsteeth'", LinearLayout.class);
    target.layoutStautsfail = Utils.findRequiredViewAsType(source, R.id.layout_stautsfail, "field 'layoutStautsfail'", LinearLayout.class);
    target.layou = Utils.findRequiredViewAsType(source, R.id.layou, "field 'layou'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteUnAActivity.ViewHolder target = this.target;
    // The target is nulled before its fields, so a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStautsgood = null;
    target.layoutStautsnormal = null;
    target.layoutStautshard = null;
    target.layoutStautsteeth = null;
    target.layoutStautsfail = null;
    target.layou = null;
  }
}
