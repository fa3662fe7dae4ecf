/*
 * Assigns BindPhoneNumberActivity's seven view fields from views found by id, and sets them back
 * to null on unbind.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
  private BindPhoneNumberActivity target;

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target) {
    // The single-argument constructor searches the window's decor view, so the activity's layout
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity target, View source) {
    this.target = target;

    // A missing view, or one of another class, fails here with the quoted field name in the
    // message.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.inputNumber = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputNumber'", EditText.class);
    target.codeHint = Utils.findRequiredViewAsType(source, R.id.code_hint, "field 'codeHint'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", Button.class);
    target.bindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.bindPhoneNumber, "field 'bindPhoneNumber'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneNumberActivity target = this.target;
    // Nulling target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.inputNumber = null;
    target.codeHint = null;
    target.inputCode = null;
    target.getCode = null;
    target.bindPhoneNumber = null;
  }
}
