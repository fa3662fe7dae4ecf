/*
 * Binds the four views of an ArtcleReplyListAdapter.ViewHolder (avatar, name, reply text and time
 * label) from an inflated reply row by resource id, and nulls them again in unbind. The
 * constructor fails if a view is missing or of the wrong type. unbind works only once, because the
 * target is cleared before the fields are.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class ArtcleReplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtcleReplyListAdapter.ViewHolder target;

  @UiThread
  public ArtcleReplyListAdapter$ViewHolder_ViewBinding(ArtcleReplyListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userReply = Utils.findRequiredViewAsType(source, R.id.user_reply, "field 'userReply'", TextView.class);
    target.timeHint = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'timeHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtcleReplyListAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHead = null;
    target.userName = null;
    target.userReply = null;
    target.timeHint = null;
  }
}
