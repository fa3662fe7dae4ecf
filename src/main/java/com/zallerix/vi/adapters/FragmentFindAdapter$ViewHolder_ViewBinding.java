/*
 * Binds the views that every feed row type shares onto a FragmentFindAdapter.ViewHolder and
 * releases them through the Unbinder contract. The constructor finds twelve views by id and stores
 * them in the holder's fields, and unbind nulls the same twelve. The bindings for the single, two,
 * three and four picture rows extend this class. They call into it first on construction and last
 * on unbind.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;

public class FragmentFindAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private FragmentFindAdapter.ViewHolder target;

  @UiThread
  public FragmentFindAdapter$ViewHolder_ViewBinding(FragmentFindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that exception.
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.user_head1, "field 'userHead1'", CircleImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.user_head2, "field 'userHead2'", CircleImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.rePlyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'rePlyCount'", TextView.class);
    target.tvLikeBtn = Utils.findRequiredViewAsType(source, R.id.like_btn, "field 'tvLikeBtn'", TextView.class);
    target.tvReplyBtn = Utils.findRequiredViewAsType(source, R.id.reply_btn, "field 'tvReplyBtn'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDelete'", ImageView.class);
  }

  /**
   * CallSuper marks that subclass overrides are expected to call this method. A repeated call
   * throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentFindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead1 = null;
    target.userHead2 = null;
    target.userHead = null;
    target.tvItemTitle = null;
    target.tvAdress = null;
    target.userName = null;
    target.likeCount = null;
    target.rePlyCount = null;
    target.tvLikeBtn = null;
    target.tvReplyBtn = null;
    target.wholeLayout = null;
    target.imgDelete = null;
  }
}
