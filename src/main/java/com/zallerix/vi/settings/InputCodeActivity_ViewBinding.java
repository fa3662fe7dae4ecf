/*
 * Connects InputCodeActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor fills
 * each field by id and fails if a view is missing or of the wrong type, so the layout must contain
 * all nine ids.
 */
package com.zallerix.vi.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class InputCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private InputCodeActivity target;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", ImageButton.class);
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", TextView.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", TextView.class);
    target.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", TextView.class);
    target.number5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'number5'", TextView.class);
    target.number6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'number6'", TextView.class);
    target.editNumbers = Utils.findRequiredViewAsType(source, R.id.edit_numbers, "field 'editNumbers'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", LinearLayout.class);
  }

  /**
   * The target reference is cleared before the fields, so a second unbind throws instead of
   * silently passing; afterwards every bound field is null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
    target.editNumbers = null;
    target.inputCode = null;
  }
}
