/*
 * Assigns YSActivity's four view fields from a root view and sets them back to null on unbind; the
 * single-argument constructor uses the activity's decor view as that root.
 */
package com.zallerix.vi.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class YSActivity_ViewBinding implements Unbinder {
  private YSActivity target;

  @UiThread
  public YSActivity_ViewBinding(YSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YSActivity_ViewBinding(YSActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YSActivity target = this.target;
    // A second unbind throws; the target reference is dropped first, then every bound field is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.titleLayout = null;
    target.tvPro = null;
  }
}
