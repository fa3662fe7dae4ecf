/*
 * Connects AllTopicActivity's four view fields to the views with matching ids under a root view,
 * the window's decor view by default. unbind nulls them again and may be called only once.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class AllTopicActivity_ViewBinding implements Unbinder {
  private AllTopicActivity target;

  @UiThread
  public AllTopicActivity_ViewBinding(AllTopicActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTopicActivity_ViewBinding(AllTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showTopic = Utils.findRequiredViewAsType(source, R.id.show_topic, "field 'showTopic'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTopicActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.titleLayout = null;
    target.showTopic = null;
  }
}
