/*
 * Binds seventeen of SettingsActivity's fields to views found by id under a root view, and unbind
 * clears the same seventeen. The constructor fails fast if any id is missing or has the wrong
 * type. Two entries, bindMobileView and unbindMobileView, are plain View fields, so only their
 * presence is checked.
 */
package com.zallerix.vi.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to reject a second call.
   */
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each call throws when the id is absent under source or the found view is not of the given
    // class, and the error names the field.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", RelativeLayout.class);
    target.layoutYszc = Utils.findRequiredViewAsType(source, R.id.layout_yszc, "field 'layoutYszc'", RelativeLayout.class);
    target.layoutQlhc = Utils.findRequiredViewAsType(source, R.id.layout_qlhc, "field 'layoutQlhc'", RelativeLayout.class);
    target.layoutHfsj = Utils.findRequiredViewAsType(source, R.id.layout_hfsj, "field 'layoutHfsj'", RelativeLayout.class);
    target.hcSize = Utils.findRequiredViewAsType(source, R.id.hc_size, "field 'hcSize'", TextView.class);
    target.underClear = Utils.findRequiredViewAsType(source, R.id.under_clear, "field 'underClear'", ImageView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    target.currentVersionHint = Utils.findRequiredViewAsType(source, R.id.current_version_hint, "field 'currentVersionHint'", ImageView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    // The cast is to the support-library SwitchCompat, so the layout must use that widget rather
    // than the framework Switch.
    target.switchBt = Utils.findRequiredViewAsType(source, R.id.switch_bt, "field 'switchBt'", SwitchCompat.class);
    target.layoutCurrentSdk = Utils.findRequiredViewAsType(source, R.id.layout_current_sdk_, "field 'layoutCurrentSdk'", RelativeLayout.class);
    target.layoutBindMobile = Utils.findRequiredViewAsType(source, R.id.layout_bindMobile, "field 'layoutBindMobile'", RelativeLayout.class);
    // findRequiredView checks only that the id exists; no type cast is made.
    target.bindMobileView = Utils.findRequiredView(source, R.id.bindMobile_view, "field 'bindMobileView'");
    target.layoutUnbindMobile = Utils.findRequiredViewAsType(source, R.id.layout_unbindMobile, "field 'layoutUnbindMobile'", RelativeLayout.class);
    target.unbindMobileView = Utils.findRequiredView(source, R.id.unbindMobile_view, "field 'unbindMobileView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the binding from holding the activity after unbinding.
    this.target = null;

    // The cleared fields match those assigned above one for one; a field added there needs a line
    // here too.
    target.goback = null;
    target.title = null;
    target.layoutPro = null;
    target.layoutYszc = null;
    target.layoutQlhc = null;
    target.layoutHfsj = null;
    target.hcSize = null;
    target.underClear = null;
    target.appVersion = null;
    target.currentVersionHint = null;
    target.btnLogout = null;
    target.switchBt = null;
    target.layoutCurrentSdk = null;
    target.layoutBindMobile = null;
    target.bindMobileView = null;
    target.layoutUnbindMobile = null;
    target.unbindMobileView = null;
  }
}
