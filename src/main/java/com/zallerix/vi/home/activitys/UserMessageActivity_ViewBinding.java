/*
 * Looks up each view that UserMessageActivity's editing screen uses by resource id, stores it
 * straight into the activity's fields, and clears those fields again on unbind. The constructor
 * must run after the activity's content view is set, because every lookup is required. A missing
 * id, or a view of a different type, fails at construction instead of leaving a null field. The
 * target reference is the only state, and unbind consumes it once, so each binding pairs with
 * exactly one unbind.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;

/**
 * Holds the activity whose fields it writes directly. Those fields cannot be private for these
 * assignments to compile.
 */
public class UserMessageActivity_ViewBinding implements Unbinder {
  private UserMessageActivity target;

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
    // Kept so unbind can reach the same fields later.
    this.target = target;

    // The field goback is looked up under R.id.gobacks. The id passed here, not the field name,
    // decides which view is found, and the quoted string only appears in the failure message.
    target.goback = Utils.findRequiredViewAsType(source, R.id.gobacks, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", EditText.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", EditText.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.user_age, "field 'userAge'", EditText.class);
    target.layoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layoutAge'", RelativeLayout.class);
    target.userTzl = Utils.findRequiredViewAsType(source, R.id.user_tzl, "field 'userTzl'", EditText.class);
    target.userJszx = Utils.findRequiredViewAsType(source, R.id.user_jszx, "field 'userJszx'", TextView.class);
    target.userSrjl = Utils.findRequiredViewAsType(source, R.id.user_srjl, "field 'userSrjl'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.layoutGender = Utils.findRequiredViewAsType(source, R.id.layout_gender, "field 'layoutGender'", RelativeLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.heightHint = Utils.findRequiredViewAsType(source, R.id.height_hint, "field 'heightHint'", TextView.class);
    target.weightHint = Utils.findRequiredViewAsType(source, R.id.weight_hint, "field 'weightHint'", TextView.class);
    target.tzlHint = Utils.findRequiredViewAsType(source, R.id.tzl_hint, "field 'tzlHint'", TextView.class);
    target.jszxLayout = Utils.findRequiredViewAsType(source, R.id.jszx_layout, "field 'jszxLayout'", RelativeLayout.class);
    target.srjlLayout = Utils.findRequiredViewAsType(source, R.id.srjl_layout, "field 'srjlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second call hits the check below and
    // throws instead of clearing again.
    UserMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree, so the views can
    // be collected once the screen is gone. Any code that touches these fields after unbind sees
    // null.
    target.goback = null;
    target.title = null;
    target.userHead = null;
    target.userName = null;
    target.userGender = null;
    target.userAddress = null;
    target.layoutAddress = null;
    target.userHeight = null;
    target.userWeight = null;
    target.userAge = null;
    target.layoutAge = null;
    target.userTzl = null;
    target.userJszx = null;
    target.userSrjl = null;
    target.parentLayout = null;
    target.layoutGender = null;
    target.save = null;
    target.heightHint = null;
    target.weightHint = null;
    target.tzlHint = null;
    target.jszxLayout = null;
    target.srjlLayout = null;
  }
}
