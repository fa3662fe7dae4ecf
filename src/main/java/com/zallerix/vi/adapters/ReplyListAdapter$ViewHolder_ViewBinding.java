/*
 * Fills a ReplyListAdapter.ViewHolder's avatar image, its three text views and the layout around
 * the target nickname from an inflated reply row, and clears them on unbind. Each lookup is
 * required by id and by type, so a missing or wrongly typed view fails while binding.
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

public class ReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyListAdapter.ViewHolder target;

  @UiThread
  public ReplyListAdapter$ViewHolder_ViewBinding(ReplyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.tvReplyNikename = Utils.findRequiredViewAsType(source, R.id.tv_reply_nikename, "field 'tvReplyNikename'", TextView.class);
    target.tvReplyDes = Utils.findRequiredViewAsType(source, R.id.tv_reply_des, "field 'tvReplyDes'", TextView.class);
    target.toOther = Utils.findRequiredViewAsType(source, R.id.to_ohter, "field 'toOther'", LinearLayout.class);
    target.tvOhterNikeName = Utils.findRequiredViewAsType(source, R.id.tv_other_nikename, "field 'tvOhterNikeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind call hits the null
    // check above and throws.
    this.target = null;

    target.userHead = null;
    target.tvReplyNikename = null;
    target.tvReplyDes = null;
    target.toOther = null;
    target.tvOhterNikeName = null;
  }
}
