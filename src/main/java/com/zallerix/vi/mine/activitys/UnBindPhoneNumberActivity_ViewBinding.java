/*
 * Connects the six UnBindPhoneNumberActivity view fields to their views and resets them. Lookups
 * fail fast on a missing id or a wrong type. unbind nulls the fields once and throws on a second
 * call.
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

public class UnBindPhoneNumberActivity_ViewBinding implements Unbinder {
  private UnBindPhoneNumberActivity target;

  @UiThread
  public UnBindPhoneNumberActivity_ViewBinding(UnBindPhoneNumberActivity target) {
    // Searches from the decor view, which needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindPhoneNumberActivity_ViewBinding(UnBindPhoneNumberActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.codeHint = Utils.findRequiredViewAsType(source, R.id.code_hint, "field 'codeHint'", TextView.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    // getCode must be a Button, because the activity gives it a click listener and passes it to
    // the countdown helper.
    target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", Button.class);
    target.unbindPhoneNumber = Utils.findRequiredViewAsType(source, R.id.unbindPhoneNumber, "field 'unbindPhoneNumber'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindPhoneNumberActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.codeHint = null;
    target.inputCode = null;
    target.getCode = null;
    target.unbindPhoneNumber = null;
  }
}
