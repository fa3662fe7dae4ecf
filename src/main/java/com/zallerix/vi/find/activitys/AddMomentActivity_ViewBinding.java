/*
 * Binds AddMomentActivity's view fields by looking up each id in the given root view, which
 * defaults to the window's decor view. Every lookup is required, so a missing id or wrong view
 * type throws an exception naming the field. unbind nulls every field and can run only once.
 */
package com.zallerix.vi.find.activitys;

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
import com.zallerix.vi.emoji.SimpleUserMomentEmoticonsKeyBoard;

import sj.keyboard.widget.EmoticonsEditText;

public class AddMomentActivity_ViewBinding implements Unbinder {
  private AddMomentActivity target;

  @UiThread
  public AddMomentActivity_ViewBinding(AddMomentActivity target) {
    // The one-argument form searches the whole window, so it only works after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMomentActivity_ViewBinding(AddMomentActivity target, View source) {
    this.target = target;

    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.editInputDes = Utils.findRequiredViewAsType(source, R.id.edit_input_des, "field 'editInputDes'", EmoticonsEditText.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.tvAddLocation = Utils.findRequiredViewAsType(source, R.id.tv_add_location, "field 'tvAddLocation'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    target.showPic = Utils.findRequiredViewAsType(source, R.id.show_pic, "field 'showPic'", LinearLayout.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_a, "field 'closeImg'", ImageView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ekbar, "field 'ekBar'", SimpleUserMomentEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMomentActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;
    target.editInputDes = null;
    target.editLayout = null;
    target.underline = null;
    target.tvAddLocation = null;
    target.photoLayout = null;
    target.showPic = null;
    target.closeImg = null;
    target.ekBar = null;
  }
}
