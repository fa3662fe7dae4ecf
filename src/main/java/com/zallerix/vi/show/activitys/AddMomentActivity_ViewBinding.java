/*
 * Connects AddMomentActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root; each field is looked up by id
 * under that root and cast to its declared type. unbind sets every field back to null and can run
 * only once.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.emoji.SimpleUserMomentEmoticonsKeyBoard;
import com.zallerix.vi.views.MultiImageView;

import sj.keyboard.widget.EmoticonsEditText;

public class AddMomentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bound; null after unbind, which is how a second unbind is detected.
   */
  private AddMomentActivity target;

  @UiThread
  public AddMomentActivity_ViewBinding(AddMomentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMomentActivity_ViewBinding(AddMomentActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, throws instead of leaving
    // the field null.
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.editInputDes = Utils.findRequiredViewAsType(source, R.id.edit_input_des, "field 'editInputDes'", EmoticonsEditText.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
    // underline is declared as a plain View, so no cast is needed.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.tvAddLocation = Utils.findRequiredViewAsType(source, R.id.tv_add_location, "field 'tvAddLocation'", TextView.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", RelativeLayout.class);
    target.showPic = Utils.findRequiredViewAsType(source, R.id.show_pic, "field 'showPic'", MultiImageView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_a, "field 'closeImg'", ImageView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ekbar, "field 'ekBar'", SimpleUserMomentEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMomentActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the activity is not kept alive through this object.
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
