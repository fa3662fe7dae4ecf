/*
 * Connects a ViewHolder3's fields to the views inside a three-picture header and later lets them
 * go. The constructor lets the base binding fill the shared ViewHolder fields first, then looks up
 * this subclass's own fields in the same source view. unbind clears in the opposite layering:
 * these fields first, then the base fields through super.unbind().
 */
package com.zallerix.vi.find.activitys;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class UserMomentsActivity$ViewHolder3_ViewBinding extends UserMomentsActivity$ViewHolder_ViewBinding {
  /**
   * Kept until unbind and null afterwards, which is how a second unbind is detected.
   */
  private UserMomentsActivity.ViewHolder3 target;

  @UiThread
  public UserMomentsActivity$ViewHolder3_ViewBinding(UserMomentsActivity.ViewHolder3 target,
      View source) {
    // Must come first: the base binding fills the ViewHolder fields that setOntherValues reads,
    // including imgDeleted, which only the base class declares.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted name only labels that error. userHead, tvAdress, tvItemTitle and wholeLayout here
    // are ViewHolder3's own fields, which hide the base ones, so both copies end up pointing at
    // the same views.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic1 = Utils.findRequiredViewAsType(source, R.id.img_item_pic1, "field 'imgItemPic1'", ImageView.class);
    target.imgItemPic2 = Utils.findRequiredViewAsType(source, R.id.img_item_pic2, "field 'imgItemPic2'", ImageView.class);
    target.imgItemPic3 = Utils.findRequiredViewAsType(source, R.id.img_item_pic3, "field 'imgItemPic3'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.tvReplyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tvReplyCount'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserMomentsActivity.ViewHolder3 target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.tvUsername = null;
    target.tvAdress = null;
    target.tvItemTitle = null;
    target.imgItemPic1 = null;
    target.imgItemPic2 = null;
    target.imgItemPic3 = null;
    target.layout1 = null;
    target.tvLikeCount = null;
    target.tvReplyCount = null;
    target.wholeLayout = null;

    // Base fields are cleared last; the base unbind is marked CallSuper, so this call has to stay.
    super.unbind();
  }
}
