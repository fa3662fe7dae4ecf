/*
 * Links AddUnAActionActivity's goback, title, cancel, titleLayout and showAction fields to the
 * views with the matching ids. unbind nulls all five fields and detaches the target, so the
 * binding can be released only once.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.PinnedHeaderListView;

public class AddUnAActionActivity_ViewBinding implements Unbinder {
  private AddUnAActionActivity target;

  @UiThread
  public AddUnAActionActivity_ViewBinding(AddUnAActionActivity target) {
    // With no root given, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUnAActionActivity_ViewBinding(AddUnAActionActivity target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to its class. The quoted field name labels the failure
    // raised when the view is absent or has another type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showAction = Utils.findRequiredViewAsType(source, R.id.show_action, "field 'showAction'", PinnedHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnAActionActivity target = this.target;
    // Calling unbind again throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.cancel = null;
    target.titleLayout = null;
    target.showAction = null;
  }
}
