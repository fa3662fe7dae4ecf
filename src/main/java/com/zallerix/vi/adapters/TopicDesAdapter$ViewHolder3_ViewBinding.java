/*
 * Connects a three-image topic row's holder to the views of its inflated layout and releases them
 * again. The constructor first lets the base binder fill the shared base-class fields. It then
 * looks up each view by id and stores it in the fields ViewHolder3 declares itself, including the
 * three picture views and the layout_1 row the adapter resizes. unbind reverses this: it clears
 * these fields, then hands over to the base unbind.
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

public class TopicDesAdapter$ViewHolder3_ViewBinding extends TopicDesAdapter$ViewHolder_ViewBinding {
  /**
   * The holder being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private TopicDesAdapter.ViewHolder3 target;

  @UiThread
  public TopicDesAdapter$ViewHolder3_ViewBinding(TopicDesAdapter.ViewHolder3 target, View source) {
    // Runs first, so the base-class fields of the same names are filled before this class fills
    // its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the quoted text names the field in that message.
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
    TopicDesAdapter.ViewHolder3 target = this.target;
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

    super.unbind();
  }
}
