/*
 * Binds UserOwnActivity's profile views by id into its fields and clears them on unbind, so the
 * activity can use them as plain fields. Each lookup is required: the constructor fails if an id
 * is absent from the layout or the view found is not the field's type. The stored target is the
 * only state, and unbind can succeed only once per binding.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;

public class UserOwnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeat call.
   */
  private UserOwnActivity target;

  @UiThread
  public UserOwnActivity_ViewBinding(UserOwnActivity target) {
    // Searches from the window's decor view, so this constructor works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOwnActivity_ViewBinding(UserOwnActivity target, View source) {
    this.target = target;

    // The string argument only labels the failure message. The resource id chooses the view, and
    // the class argument checks its type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.userHigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'userHigh'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", TextView.class);
    target.userTzl = Utils.findRequiredViewAsType(source, R.id.user_tzl, "field 'userTzl'", TextView.class);
    target.bodyMessagelayout = Utils.findRequiredViewAsType(source, R.id.body_messagelayout, "field 'bodyMessagelayout'", LinearLayout.class);
    // underline and underline2 are plain View fields, so they are looked up without a type check.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.jsCenterHintLayout = Utils.findRequiredViewAsType(source, R.id.js_center_hint_layout, "field 'jsCenterHintLayout'", RelativeLayout.class);
    target.jszx = Utils.findRequiredViewAsType(source, R.id.jszx, "field 'jszx'", TextView.class);
    target.srjl = Utils.findRequiredViewAsType(source, R.id.srjl, "field 'srjl'", TextView.class);
    target.jsCenterMessageLayout = Utils.findRequiredViewAsType(source, R.id.js_center_message_layout, "field 'jsCenterMessageLayout'", RelativeLayout.class);
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    target.layoutYjfk = Utils.findRequiredViewAsType(source, R.id.layout_yjfk, "field 'layoutYjfk'", RelativeLayout.class);
    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", RelativeLayout.class);
    // editMessage must be an ImageView, matching the field that onCreate gives a click listener.
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOwnActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that reads these fields sees null.
    target.goback = null;
    target.title = null;
    target.userHead = null;
    target.userName = null;
    target.userSex = null;
    target.userAge = null;
    target.userLocation = null;
    target.userId = null;
    target.userHigh = null;
    target.userWeight = null;
    target.userTzl = null;
    target.bodyMessagelayout = null;
    target.underline = null;
    target.jsCenterHintLayout = null;
    target.jszx = null;
    target.srjl = null;
    target.jsCenterMessageLayout = null;
    target.underline2 = null;
    target.layoutYjfk = null;
    target.layoutInvite = null;
    target.layoutSetting = null;
    target.editMessage = null;
  }
}
