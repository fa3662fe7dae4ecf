/*
 * Binds the add-record popup's six option views into a ShowRecordActivity.ViewHolder and clears
 * them again. The constructor looks each id up in the source view and casts it to the declared
 * type. A missing view or one of another type fails the binding. unbind nulls every field.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * A binding for {@link ShowRecordActivity.ViewHolder}.
 */
public class ShowRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  private ShowRecordActivity.ViewHolder target;

  @UiThread
  public ShowRecordActivity$ViewHolder_ViewBinding(ShowRecordActivity.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message raised when the id is missing
    // or the view has another type.
    target.layoutAero = Utils.findRequiredViewAsType(source, R.id.layout_aero, "field 'layoutAero'", LinearLayout.class);
    target.layoutUnaero = Utils.findRequiredViewAsType(source, R.id.layout_unaero, "field 'layoutUnaero'", LinearLayout.class);
    target.layoutSize = Utils.findRequiredViewAsType(source, R.id.layout_size, "field 'layoutSize'", LinearLayout.class);
    target.closePop = Utils.findRequiredViewAsType(source, R.id.close_pop, "field 'closePop'", ImageButton.class);
    target.plan = Utils.findRequiredViewAsType(source, R.id.layout_plan, "field 'plan'", LinearLayout.class);
    target.rji = Utils.findRequiredViewAsType(source, R.id.layout_riji, "field 'rji'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRecordActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAero = null;
    target.layoutUnaero = null;
    target.layoutSize = null;
    target.closePop = null;
    target.plan = null;
    target.rji = null;
  }
}
