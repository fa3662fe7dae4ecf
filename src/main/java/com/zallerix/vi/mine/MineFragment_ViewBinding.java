/*
 * Copies views from an inflated layout into the fields of a MineFragment and later clears them.
 * The constructor looks up each view by resource id inside the given root and assigns it to the
 * matching fragment field. unbind drops the held fragment and sets every one of those fields back
 * to null. The two calls therefore run as a pair: the constructor first, then unbind exactly once.
 */
package com.zallerix.vi.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.HorizontalListView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MineFragment target;

  /**
   * source must be the root of the fragment's inflated layout, since every lookup searches only
   * that view tree and treats a view outside it as missing.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws with the quoted field name if the id is absent or
    // the view cannot be cast to the given class. A layout change that removes or retypes one of
    // these views therefore fails at bind time instead of leaving a null field.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", TextView.class);
    target.userLocation = Utils.findRequiredViewAsType(source, R.id.user_location, "field 'userLocation'", TextView.class);
    target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", LinearLayout.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", ImageView.class);
    target.userHigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'userHigh'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", TextView.class);
    target.userTzl = Utils.findRequiredViewAsType(source, R.id.user_tzl, "field 'userTzl'", TextView.class);
    target.bodyMessagelayout = Utils.findRequiredViewAsType(source, R.id.body_messagelayout, "field 'bodyMessagelayout'", LinearLayout.class);
    target.jsCenterHintLayout = Utils.findRequiredViewAsType(source, R.id.js_center_hint_layout, "field 'jsCenterHintLayout'", RelativeLayout.class);
    target.jszx = Utils.findRequiredViewAsType(source, R.id.jszx, "field 'jszx'", TextView.class);
    target.srjl = Utils.findRequiredViewAsType(source, R.id.srjl, "field 'srjl'", TextView.class);
    target.jsCenterMessageLayout = Utils.findRequiredViewAsType(source, R.id.js_center_message_layout, "field 'jsCenterMessageLayout'", RelativeLayout.class);
    // underline2 goes through findRequiredView with no cast, so any View type under this id is
    // accepted and only its absence fails.
    target.underline2 = Utils.findRequiredView(source, R.id.underline2, "field 'underline2'");
    target.layoutYjfk = Utils.findRequiredViewAsType(source, R.id.layout_yjfk, "field 'layoutYjfk'", RelativeLayout.class);
    target.layoutInvite = Utils.findRequiredViewAsType(source, R.id.layout_invite, "field 'layoutInvite'", RelativeLayout.class);
    target.layoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_setting, "field 'layoutSetting'", RelativeLayout.class);
    target.userMessageLayout = Utils.findRequiredViewAsType(source, R.id.user_message_layout, "field 'userMessageLayout'", RelativeLayout.class);
    target.layoutYhk = Utils.findRequiredViewAsType(source, R.id.layout_yhk, "field 'layoutYhk'", RelativeLayout.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.btBs = Utils.findRequiredViewAsType(source, R.id.bt_bs, "field 'btBs'", Button.class);
    target.btSt = Utils.findRequiredViewAsType(source, R.id.bt_st, "field 'btSt'", Button.class);
    // Both lists must be this app's HorizontalListView; a layout that puts another list type under
    // these ids fails the cast.
    target.lvWdsf = Utils.findRequiredViewAsType(source, R.id.lv_wdsf, "field 'lvWdsf'", HorizontalListView.class);
    target.lvWdtd = Utils.findRequiredViewAsType(source, R.id.lv_wdtd, "field 'lvWdtd'", HorizontalListView.class);
    target.noreadHint = Utils.findRequiredViewAsType(source, R.id.noread_hint, "field 'noreadHint'", ImageView.class);
    target.layoutJh = Utils.findRequiredViewAsType(source, R.id.layout_jh, "field 'layoutJh'", RelativeLayout.class);
  }

  /**
   * Marked CallSuper, so an override has to call this implementation or the fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is copied to a local and nulled before the fields are cleared, so a second call sees
    // null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment's views be released while the fragment object lives on;
    // code that reads these fields after unbind gets null.
    target.userHead = null;
    target.userName = null;
    target.userSex = null;
    target.userAge = null;
    target.userLocation = null;
    target.userMessage = null;
    target.userId = null;
    target.editMessage = null;
    target.userHigh = null;
    target.userWeight = null;
    target.userTzl = null;
    target.bodyMessagelayout = null;
    target.jsCenterHintLayout = null;
    target.jszx = null;
    target.srjl = null;
    target.jsCenterMessageLayout = null;
    target.underline2 = null;
    target.layoutYjfk = null;
    target.layoutInvite = null;
    target.layoutSetting = null;
    target.userMessageLayout = null;
    target.layoutYhk = null;
    target.set = null;
    target.message = null;
    target.btBs = null;
    target.btSt = null;
    target.lvWdsf = null;
    target.lvWdtd = null;
    target.noreadHint = null;
    target.layoutJh = null;
  }
}
