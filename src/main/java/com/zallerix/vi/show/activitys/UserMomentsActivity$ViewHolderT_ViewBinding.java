/*
 * Looks up the views of the two-image header holder in an inflated layout and clears them on
 * unbind. The base binding runs first through super and fills the ViewHolder fields. This
 * constructor then fills the fields ViewHolderT redeclares, plus layout1 and the two picture
 * views. unbind clears these fields before calling the base unbind. The redeclared names hide the
 * base fields of the same ids, so each view ends up referenced from two fields.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;

public class UserMomentsActivity$ViewHolderT_ViewBinding extends UserMomentsActivity$ViewHolder_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null means the binding is cleared.
   */
  private UserMomentsActivity.ViewHolderT target;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
   * has another type. The two-image layout must therefore contain layout_1, img_item_pic1 and
   * img_item_pic2 besides the shared ids.
   */
  @UiThread
  public UserMomentsActivity$ViewHolderT_ViewBinding(UserMomentsActivity.ViewHolderT target,
      View source) {
    super(target, source);
    this.target = target;

    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic1 = Utils.findRequiredViewAsType(source, R.id.img_item_pic1, "field 'imgItemPic1'", ImageView.class);
    target.imgItemPic2 = Utils.findRequiredViewAsType(source, R.id.img_item_pic2, "field 'imgItemPic2'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.rePlyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'rePlyCount'", TextView.class);
    target.tvLikeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'tvLikeBtn'", TextView.class);
    target.tvReplyBtn = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'tvReplyBtn'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserMomentsActivity.ViewHolderT target = this.target;
    // Throws on a second call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead1 = null;
    target.userHead2 = null;
    target.userHead = null;
    target.tvUsername = null;
    target.tvAdress = null;
    target.tvItemTitle = null;
    target.imgItemPic1 = null;
    target.imgItemPic2 = null;
    target.layout1 = null;
    target.likeCount = null;
    target.rePlyCount = null;
    target.tvLikeBtn = null;
    target.tvReplyBtn = null;
    target.wholeLayout = null;

    // The base unbind clears the inherited fields, imgDeleted among them, and is marked CallSuper.
    super.unbind();
  }
}
