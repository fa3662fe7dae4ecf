/*
 * Assigns LoginActivity's view fields from views found by id under a root view, and sets every one
 * back to null in unbind. Each lookup checks the view's presence and type, so a layout change that
 * removes or retypes one of these ids fails when the binding is created rather than later.
 */
package com.zallerix.vi.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view covers the whole window, so this form must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", ImageButton.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    // The field numberHints is bound to the view with id edit_numbers and typed only as TextView,
    // so a view of any TextView subclass satisfies it.
    target.numberHints = Utils.findRequiredViewAsType(source, R.id.edit_numbers, "field 'numberHints'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.loginByWx = Utils.findRequiredViewAsType(source, R.id.login_by_wx, "field 'loginByWx'", Button.class);
    target.loginByWb = Utils.findRequiredViewAsType(source, R.id.login_by_wb, "field 'loginByWb'", Button.class);
    target.loginByQq = Utils.findRequiredViewAsType(source, R.id.login_by_qq, "field 'loginByQq'", Button.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.usery = Utils.findRequiredViewAsType(source, R.id.usery, "field 'usery'", TextView.class);
    target.userp = Utils.findRequiredViewAsType(source, R.id.userp, "field 'userp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.topImg = null;
    target.numberHints = null;
    target.bottomLayout = null;
    target.loginByWx = null;
    target.loginByWb = null;
    target.loginByQq = null;
    target.inputLayout = null;
    target.checkBox = null;
    target.usery = null;
    target.userp = null;
  }
}
