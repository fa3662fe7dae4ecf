/*
 * Binds the views of a single-picture feed row onto a FragmentFindAdapter.ViewHolderO and releases
 * them again. The parent binding fills the shared fields first. The constructor then finds this
 * row's own views, including img_item_pic, which the adapter sizes to a full-width square.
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

public class FragmentFindAdapter$ViewHolderO_ViewBinding extends FragmentFindAdapter$ViewHolder_ViewBinding {
  private FragmentFindAdapter.ViewHolderO target;

  @UiThread
  public FragmentFindAdapter$ViewHolderO_ViewBinding(FragmentFindAdapter.ViewHolderO target,
      View source) {
    // The single-picture layout must contain every id the shared binding requires, because the
    // parent looks them up first and throws on a missing one.
    super(target, source);
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic = Utils.findRequiredViewAsType(source, R.id.img_item_pic, "field 'imgItemPic'", ImageView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    // Unlike the other row types, the username view lands in a field named userName. ViewHolder
    // uses the same name, so this field hides the base one.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFindAdapter.ViewHolderO target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.tvItemTitle = null;
    target.imgItemPic = null;
    target.tvAdress = null;
    target.userName = null;
    target.userHead1 = null;
    target.userHead2 = null;
    target.wholeLayout = null;
    target.imgDelete = null;

    // Hands over to the parent, which clears the shared fields and checks its own target.
    super.unbind();
  }
}
