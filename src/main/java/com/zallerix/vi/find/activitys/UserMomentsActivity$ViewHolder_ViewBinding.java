/*
 * Binds the eight header views that every header layout shares into a ViewHolder and releases them
 * through the Unbinder contract. The subclass bindings call this constructor before their own
 * lookups, and call unbind from theirs after clearing their own fields. Because setOntherValues
 * takes a ViewHolder, the fields set here are the ones it actually reads.
 */
package com.zallerix.vi.find.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class UserMomentsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private UserMomentsActivity.ViewHolder target;

  @UiThread
  public UserMomentsActivity$ViewHolder_ViewBinding(UserMomentsActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // using the quoted field name in the message. Every header layout therefore has to contain all
    // eight ids, including img_deleted.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCount'", TextView.class);
    target.rePlyCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'rePlyCount'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", LinearLayout.class);
    target.imgDeleted = Utils.findRequiredViewAsType(source, R.id.img_deleted, "field 'imgDeleted'", ImageView.class);
  }

  /**
   * Overrides in the subclass bindings must call this, as CallSuper marks; they clear their own
   * fields before doing so.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserMomentsActivity.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.tvItemTitle = null;
    target.tvAdress = null;
    target.userName = null;
    target.likeCount = null;
    target.rePlyCount = null;
    target.wholeLayout = null;
    target.imgDeleted = null;
  }
}
