/*
 * Binds the views of a two-picture feed row onto a FragmentFindAdapter.ViewHolderT and releases
 * them again. Construction runs the parent binding for the shared fields first, then finds this
 * row's own views, including two picture views and the layout1 container the adapter sizes. unbind
 * reverses this, clearing its own fields before the parent's.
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

public class FragmentFindAdapter$ViewHolderT_ViewBinding extends FragmentFindAdapter$ViewHolder_ViewBinding {
  /**
   * Set in the constructor and nulled on the first unbind, so a second unbind throws
   * IllegalStateException.
   */
  private FragmentFindAdapter.ViewHolderT target;

  @UiThread
  public FragmentFindAdapter$ViewHolderT_ViewBinding(FragmentFindAdapter.ViewHolderT target,
      View source) {
    // Must run first, so the two-picture layout needs every id the shared binding requires.
    super(target, source);
    this.target = target;

    // These fields hide their same-named counterparts in ViewHolder. Both are found by the same
    // ids in source.
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic1 = Utils.findRequiredViewAsType(source, R.id.img_item_pic1, "field 'imgItemPic1'", ImageView.class);
    target.imgItemPic2 = Utils.findRequiredViewAsType(source, R.id.img_item_pic2, "field 'imgItemPic2'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFindAdapter.ViewHolderT target = this.target;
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
    target.wholeLayout = null;
    target.imgDelete = null;

    // The parent keeps its own target reference, so it runs its own cleared-state check before
    // nulling the shared fields.
    super.unbind();
  }
}
