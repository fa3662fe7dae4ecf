/*
 * Connects a ViewHolderO's fields to the views of the header layout used when the post has no
 * image list. Apart from imgItemPic, every field here repeats a base field name and hides it. So
 * the base binding, run first, and this constructor bind two sets of fields to the same views.
 * unbind clears this set, then the base set.
 */
package com.zallerix.vi.find.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class UserMomentsActivity$ViewHolderO_ViewBinding extends UserMomentsActivity$ViewHolder_ViewBinding {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private UserMomentsActivity.ViewHolderO target;

  @UiThread
  public UserMomentsActivity$ViewHolderO_ViewBinding(UserMomentsActivity.ViewHolderO target,
      View source) {
    // Fills the base ViewHolder fields first, among them imgDeleted, which ViewHolderO does not
    // redeclare.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class. userName, likeCount
    // and rePlyCount match the base names, so the base-typed reads in setOntherValues see the base
    // copies, not these.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic = Utils.findRequiredViewAsType(source, R.id.img_item_pic, "field 'imgItemPic'", ImageView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCount'", TextView.class);
    target.rePlyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'rePlyCount'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserMomentsActivity.ViewHolderO target = this.target;
    // A second call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.tvItemTitle = null;
    target.imgItemPic = null;
    target.tvAdress = null;
    target.userName = null;
    target.likeCount = null;
    target.rePlyCount = null;
    target.wholeLayout = null;

    // Must stay last: the base unbind, marked CallSuper, nulls the shared fields.
    super.unbind();
  }
}
