/*
 * Connects TopicDesActivity's @BindView fields to their views: the constructor finds each id in
 * the given view tree and stores the cast view in the matching field, and unbind sets those fields
 * back to null.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class TopicDesActivity_ViewBinding implements Unbinder {
  private TopicDesActivity target;

  @UiThread
  public TopicDesActivity_ViewBinding(TopicDesActivity target) {
    // Searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDesActivity_ViewBinding(TopicDesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userShare = Utils.findRequiredViewAsType(source, R.id.user_share, "field 'userShare'", RelativeLayout.class);
    target.lvShow = Utils.findRequiredViewAsType(source, R.id.lv_show, "field 'lvShow'", RecyclerView.class);
    target.swipLayout = Utils.findRequiredViewAsType(source, R.id.swip_layout, "field 'swipLayout'", SwipeRefreshLayout.class);
    target.sendShow = Utils.findRequiredViewAsType(source, R.id.send_show, "field 'sendShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDesActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.userShare = null;
    target.lvShow = null;
    target.swipLayout = null;
    target.sendShow = null;
  }
}
