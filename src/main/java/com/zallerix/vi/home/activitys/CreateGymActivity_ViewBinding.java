/*
 * Butter Knife binding for CreateGymActivity. Four views are looked up by id and assigned to the
 * activity's fields. unbind clears all four along with its target, and a second unbind throws.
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

/**
 * Binds CreateGymActivity's view fields and clears them again in unbind.
 */
public class CreateGymActivity_ViewBinding implements Unbinder {
  private CreateGymActivity target;

  @UiThread
  public CreateGymActivity_ViewBinding(CreateGymActivity target) {
    // With the decor view as source, lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGymActivity_ViewBinding(CreateGymActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw an exception naming the
    // field.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGymActivity target = this.target;
    // Guards against a second unbind after the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.cancel = null;
    target.titleLayout = null;
  }
}
