/*
 * Connects the nine view fields of PowerChangeFragment to views inside its inflated layout, and
 * releases them again. The constructor finds each view by id and casts it, throwing if a view is
 * missing or of the wrong type. PowerChangeFragment keeps this Unbinder and calls unbind in
 * onDestroyView, which nulls every field; a late network callback then sees showList as null and
 * returns.
 */
package com.zallerix.vi.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class PowerChangeFragment_ViewBinding implements Unbinder {
  private PowerChangeFragment target;

  /**
   * Every one of the nine ids must be present in source; a missing or mistyped view throws here
   * instead of leaving a null field.
   */
  @UiThread
  public PowerChangeFragment_ViewBinding(PowerChangeFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'empty'", TextView.class);
    target.showList = Utils.findRequiredViewAsType(source, R.id.show_list, "field 'showList'", ListView.class);
    target.bodyType = Utils.findRequiredViewAsType(source, R.id.body_type, "field 'bodyType'", TextView.class);
    target.tvQ7 = Utils.findRequiredViewAsType(source, R.id.tv_q7, "field 'tvQ7'", TextView.class);
    target.tvH7 = Utils.findRequiredViewAsType(source, R.id.tv_h7, "field 'tvH7'", TextView.class);
    target.popHint = Utils.findRequiredViewAsType(source, R.id.pop_hint, "field 'popHint'", ImageView.class);
    target.rbKb = Utils.findRequiredViewAsType(source, R.id.rb_kb, "field 'rbKb'", RadioButton.class);
    target.rbLb = Utils.findRequiredViewAsType(source, R.id.rb_lb, "field 'rbLb'", RadioButton.class);
    target.rgKglb = Utils.findRequiredViewAsType(source, R.id.rg_kglb, "field 'rgKglb'", RadioGroup.class);
  }

  /**
   * Nulling target first makes a repeated call throw IllegalStateException rather than clear the
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PowerChangeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.showList = null;
    target.bodyType = null;
    target.tvQ7 = null;
    target.tvH7 = null;
    target.popHint = null;
    target.rbKb = null;
    target.rbLb = null;
    target.rgKglb = null;
  }
}
