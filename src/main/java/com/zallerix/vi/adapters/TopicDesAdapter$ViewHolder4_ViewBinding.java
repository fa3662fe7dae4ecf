/*
 * Connects a four-image topic row's holder to its views and releases them later. After the base
 * binder has filled the shared base-class fields, the constructor fills the fields ViewHolder4
 * declares itself. Among them are four picture views and the two LinearLayouts, layout_1 and
 * layout_2, whose size the adapter sets on every bind. unbind may run only once per binder: it
 * clears the target reference, nulls each field, then calls the base unbind to clear the shared
 * fields.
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

public class TopicDesAdapter$ViewHolder4_ViewBinding extends TopicDesAdapter$ViewHolder_ViewBinding {
  /**
   * Holds the bound holder until unbind; null afterwards.
   */
  private TopicDesAdapter.ViewHolder4 target;

  @UiThread
  public TopicDesAdapter$ViewHolder4_ViewBinding(TopicDesAdapter.ViewHolder4 target, View source) {
    // The base binder runs first and sets the base class's own fields, which this class's
    // same-named fields hide.
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes this lookup throw, naming the field from the
    // quoted text.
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
    target.imgItemPic4 = Utils.findRequiredViewAsType(source, R.id.img_item_pic4, "field 'imgItemPic4'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDesAdapter.ViewHolder4 target = this.target;
    // Reached on a second unbind, since the first one clears the reference.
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

    super.unbind();
  }
}
