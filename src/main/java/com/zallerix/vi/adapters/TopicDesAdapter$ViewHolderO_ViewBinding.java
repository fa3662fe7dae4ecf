/*
 * Binds the single-image row's holder to its views and clears them on unbind. The base binder runs
 * first for the shared base fields. This constructor then fills ViewHolderO's own fields, among
 * them imgItemPic, the one picture view, and userName, which is bound to tv_username. Unbinding
 * clears this class's fields before delegating, so both sets end up null.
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

public class TopicDesAdapter$ViewHolderO_ViewBinding extends TopicDesAdapter$ViewHolder_ViewBinding {
  /**
   * The bound holder; null once unbind has run.
   */
  private TopicDesAdapter.ViewHolderO target;

  @UiThread
  public TopicDesAdapter$ViewHolderO_ViewBinding(TopicDesAdapter.ViewHolderO target, View source) {
    super(target, source);

    this.target = target;

    // These are the same ids as the base binder's lookups, so the hidden base fields and these
    // fields point at the same view objects.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.imgItemPic = Utils.findRequiredViewAsType(source, R.id.img_item_pic, "field 'imgItemPic'", ImageView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicDesAdapter.ViewHolderO target = this.target;
    // Guards against unbinding twice.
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

    // Clears the base-class fields and the base binder's own target.
    super.unbind();
  }
}
