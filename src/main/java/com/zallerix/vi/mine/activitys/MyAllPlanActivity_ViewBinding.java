/*
 * Fills MyAllPlanActivity's back button, title and list fields from its views, and clears them in
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * must already be set when binding runs. A missing id or a view of the wrong class throws, naming
 * the field.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds MyAllPlanActivity's annotated fields when ButterKnife.bind(this) runs.
 */
public class MyAllPlanActivity_ViewBinding implements Unbinder {
  private MyAllPlanActivity target;

  @UiThread
  public MyAllPlanActivity_ViewBinding(MyAllPlanActivity target) {
    // The decor view is the window's top view, so ids anywhere in the window can be found,
    // including those in the title bar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAllPlanActivity_ViewBinding(MyAllPlanActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field named recyclerView is bound to the id list, so the layout must give the
    // RecyclerView that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAllPlanActivity target = this.target;
    // A repeated unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three fields set by the constructor are nulled so the activity stops holding its old
    // views.
    target.goback = null;
    target.title = null;
    target.recyclerView = null;
  }
}
