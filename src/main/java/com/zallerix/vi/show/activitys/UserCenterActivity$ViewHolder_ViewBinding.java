/*
 * Finds each header view of the user-center screen inside a given root view and stores it on a
 * UserCenterActivity.ViewHolder, and unbind later clears those fields. The constructor does every
 * lookup at once, and each lookup fails if its id is missing or the view has another class. unbind
 * may run only once, because a second call finds the target already cleared and throws.
 */
package com.zallerix.vi.show.activitys;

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

public class UserCenterActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null here marks the bindings as released.
   */
  private UserCenterActivity.ViewHolder target;

  @UiThread
  public UserCenterActivity$ViewHolder_ViewBinding(UserCenterActivity.ViewHolder target, View source) {
    // Stored first so that unbind can later reach the holder whose fields are filled below.
    this.target = target;

    // The quoted text names the field in the error raised when R.id.goback is absent from source
    // or is not a RelativeLayout.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.userMessagelayout = Utils.findRequiredViewAsType(source, R.id.user_messagelayout, "field 'userMessagelayout'", LinearLayout.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.userHigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'userHigh'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", TextView.class);
    target.userTzl = Utils.findRequiredViewAsType(source, R.id.user_tzl, "field 'userTzl'", TextView.class);
    target.bodyMessagelayout = Utils.findRequiredViewAsType(source, R.id.body_messagelayout, "field 'bodyMessagelayout'", LinearLayout.class);
    // underline and underline2 are typed as plain View, so they use the lookup without a class
    // check.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.jsCenterHintLayout = Utils.findRequiredViewAsType(source, R.id.js_center_hint_layout, "field 'jsCenterHintLayout'", RelativeLayout.class);
    target.jsCenterMessageLayout = Utils.findRequiredViewAsType(source, R.id.js_center_message_layout, "field 'jsCenterMessageLayout'", RelativeLayout.class);
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    // Field names do not always follow the ids: tvAge comes from user_age, userJszx from jszx and
    // userSrjl from srjl.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'tvAge'", TextView.class);
    target.userJszx = Utils.findRequiredViewAsType(source, R.id.jszx, "field 'userJszx'", TextView.class);
    target.userSrjl = Utils.findRequiredViewAsType(source, R.id.srjl, "field 'userSrjl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity.ViewHolder target = this.target;
    // Nulling this.target on the next line makes any repeat call stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the header views.
    target.goback = null;
    target.cancel = null;
    target.titleLayout = null;
    target.userHead = null;
    target.userName = null;
    target.userSex = null;
    target.userLocation = null;
    target.userMessagelayout = null;
    target.userId = null;
    target.userHigh = null;
    target.userWeight = null;
    target.userTzl = null;
    target.bodyMessagelayout = null;
    target.underline = null;
    target.jsCenterHintLayout = null;
    target.jsCenterMessageLayout = null;
    target.underline2 = null;
    target.tvAge = null;
    target.userJszx = null;
    target.userSrjl = null;
  }
}
