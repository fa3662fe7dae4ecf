/*
 * Links AddActionRecordActivity's goback, cancel and actionPicker fields to the views with the
 * matching ids, and nulls them again in unbind.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.ActionPicker;

public class AddActionRecordActivity_ViewBinding implements Unbinder {
  private AddActionRecordActivity target;

  @UiThread
  public AddActionRecordActivity_ViewBinding(AddActionRecordActivity target) {
    // With no root given, the lookup starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddActionRecordActivity_ViewBinding(AddActionRecordActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name only
    // labels the error raised when the view is missing or has the wrong type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.actionPicker = Utils.findRequiredViewAsType(source, R.id.action_picker, "field 'actionPicker'", ActionPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActionRecordActivity target = this.target;
    // A second unbind fails, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.cancel = null;
    target.actionPicker = null;
  }
}
