/*
 * Binds six view fields of SmallTargetActivity by id and releases them in unbind. The one-argument
 * form searches the activity's decor view, and the two-argument form searches the given root. Each
 * view must exist and match the declared type, otherwise construction fails and names the field.
 * The target reference is dropped on unbind, so a second unbind throws.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class SmallTargetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs.
   */
  private SmallTargetActivity target;

  @UiThread
  public SmallTargetActivity_ViewBinding(SmallTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallTargetActivity_ViewBinding(SmallTargetActivity target, View source) {
    this.target = target;

    // gobacks is bound from its own gobacks id, not from the goback id used by the other screens.
    target.gobacks = Utils.findRequiredViewAsType(source, R.id.gobacks, "field 'gobacks'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'addImg'", ImageView.class);
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'toplayout'", RelativeLayout.class);
    target.targetList = Utils.findRequiredViewAsType(source, R.id.target_list, "field 'targetList'", ListView.class);
    // The field tvempty is filled from the text_empty id.
    target.tvempty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'tvempty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallTargetActivity target = this.target;
    // This guard makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gobacks = null;
    target.title = null;
    target.addImg = null;
    target.toplayout = null;
    target.targetList = null;
    target.tvempty = null;
  }
}
