/*
 * Binds the views of a four-picture feed row onto a FragmentFindAdapter.ViewHolder4 and releases
 * them later. After the parent binding has filled the fields shared by all row types, the
 * constructor looks up this row's own views. These include the four picture views and two
 * LinearLayouts, layout1 and layout2, which the adapter sizes. unbind nulls them and then hands
 * over to the parent.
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

public class FragmentFindAdapter$ViewHolder4_ViewBinding extends FragmentFindAdapter$ViewHolder_ViewBinding {
  /**
   * Holds the bound holder. unbind sets it to null, and a later unbind then throws
   * IllegalStateException.
   */
  private FragmentFindAdapter.ViewHolder4 target;

  @UiThread
  public FragmentFindAdapter$ViewHolder4_ViewBinding(FragmentFindAdapter.ViewHolder4 target,
      View source) {
    // super must come first. It binds the shared fields, so the four-picture layout has to contain
    // every id the shared binding requires, such as like_count and reply_btn.
    super(target, source);
    this.target = target;

    // Fields bound here hide the same-named fields of ViewHolder. Both are looked up by the same
    // ids in the same source view.
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic1 = Utils.findRequiredViewAsType(source, R.id.img_item_pic1, "field 'imgItemPic1'", ImageView.class);
    target.imgItemPic2 = Utils.findRequiredViewAsType(source, R.id.img_item_pic2, "field 'imgItemPic2'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.imgItemPic3 = Utils.findRequiredViewAsType(source, R.id.img_item_pic3, "field 'imgItemPic3'", ImageView.class);
    // img_item_pic4 exists only in this row type. The adapter fills it from the fourth entry of
    // imgUrls.
    target.imgItemPic4 = Utils.findRequiredViewAsType(source, R.id.img_item_pic4, "field 'imgItemPic4'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFindAdapter.ViewHolder4 target = this.target;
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
    target.imgItemPic3 = null;
    target.imgItemPic4 = null;
    target.layout2 = null;
    target.wholeLayout = null;
    target.imgDelete = null;

    // Called after this level's fields are cleared, so the parent can null the shared fields and
    // its own target.
    super.unbind();
  }
}
