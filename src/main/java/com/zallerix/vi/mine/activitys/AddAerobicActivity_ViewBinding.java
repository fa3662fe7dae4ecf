/*
 * Binds the views of AddAerobicActivity's layout to its fields and clears them again in unbind,
 * which may run only once.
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
import com.zallerix.vi.views.PinnedHeaderListView;

public class AddAerobicActivity_ViewBinding implements Unbinder {
  private AddAerobicActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
   */
  @UiThread
  public AddAerobicActivity_ViewBinding(AddAerobicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if the id is missing under source or the view is not of
   * the expected class.
   */
  @UiThread
  public AddAerobicActivity_ViewBinding(AddAerobicActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showAction = Utils.findRequiredViewAsType(source, R.id.show_action, "field 'showAction'", PinnedHeaderListView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAerobicActivity target = this.target;
    // A second unbind finds target already null and throws, because it was nulled before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.cancel = null;
    target.titleLayout = null;
    target.showAction = null;
    target.rightTv = null;
  }
}
