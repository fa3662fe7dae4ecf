/*
 * Binds the views of a three-picture feed row onto a FragmentFindAdapter.ViewHolder3 and releases
 * them again. The constructor first lets the parent binding fill the fields that every row type
 * shares, then finds this row's own views by id. unbind nulls those fields and then calls the
 * parent's unbind.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;

public class FragmentFindAdapter$ViewHolder3_ViewBinding extends FragmentFindAdapter$ViewHolder_ViewBinding {
  /**
   * Null once unbind has run, so a second unbind throws before it touches anything.
   */
  private FragmentFindAdapter.ViewHolder3 target;

  @UiThread
  public FragmentFindAdapter$ViewHolder3_ViewBinding(FragmentFindAdapter.ViewHolder3 target,
      View source) {
    // The parent binds first, so the three-picture layout must also contain every id the shared
    // binding requires, such as like_count and reply_btn, or construction throws.
    super(target, source);
    this.target = target;

    // These fields hide the same-named ones in ViewHolder. Both sets end up pointing at the views
    // found under the same ids in source.
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic1 = Utils.findRequiredViewAsType(source, R.id.img_item_pic1, "field 'imgItemPic1'", ImageView.class);
    target.imgItemPic2 = Utils.findRequiredViewAsType(source, R.id.img_item_pic2, "field 'imgItemPic2'", ImageView.class);
    target.imgItemPic3 = Utils.findRequiredViewAsType(source, R.id.img_item_pic3, "field 'imgItemPic3'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFindAdapter.ViewHolder3 target = this.target;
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
    target.imgItemPic3 = null;
    target.layout1 = null;
    target.wholeLayout = null;
    target.imgDelete = null;

    // Runs last, so the parent clears the shared fields. The parent keeps its own target reference
    // and does its own cleared-state check.
    super.unbind();
  }
}
