/*
 * Looks up five views in the activity's layout by id and stores them in the activity's fields,
 * then sets those fields back to null in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches whatever root it is given. Each lookup
 * is required: Butter Knife's findRequiredViewAsType throws if the id is absent or the view has
 * another type, naming the field in the message. An instance can be unbound only once.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds AddLocationActivity's view fields and clears them again in unbind.
 */
public class AddLocationActivity_ViewBinding implements Unbinder {
  private AddLocationActivity target;

  @UiThread
  public AddLocationActivity_ViewBinding(AddLocationActivity target) {
    // The decor view is the window's root, so the activity must already have set its content view
    // or none of the ids are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLocationActivity_ViewBinding(AddLocationActivity target, View source) {
    this.target = target;

    // Each lookup fails fast rather than leaving a field null, so a layout missing one of these
    // ids breaks at bind time.
    target.rig = Utils.findRequiredViewAsType(source, R.id.rig, "field 'rig'", ImageView.class);
    target.lvShow = Utils.findRequiredViewAsType(source, R.id.lv_show, "field 'lvShow'", RecyclerView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.inputAdress = Utils.findRequiredViewAsType(source, R.id.input_adress, "field 'inputAdress'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes any second unbind call hit the check
    // above and throw.
    this.target = null;

    target.rig = null;
    target.lvShow = null;
    target.searchLayout = null;
    target.inputAdress = null;
    target.tvCancel = null;
  }
}
