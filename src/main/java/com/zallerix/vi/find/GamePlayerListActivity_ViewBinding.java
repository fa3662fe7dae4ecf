/*
 * Connects GamePlayerListActivity's four view fields to their layout views and later clears them.
 * The one-argument constructor searches the window's decor view, and the other searches the view
 * it is given. Each lookup fails at once if the id is missing or the view has another class.
 */
package com.zallerix.vi.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class GamePlayerListActivity_ViewBinding implements Unbinder {
  private GamePlayerListActivity target;

  @UiThread
  public GamePlayerListActivity_ViewBinding(GamePlayerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GamePlayerListActivity_ViewBinding(GamePlayerListActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.showDszq = Utils.findRequiredViewAsType(source, R.id.show_dszq, "field 'showDszq'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GamePlayerListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the four fields the constructor set, so no view references remain in the
    // activity.
    target.goback = null;
    target.title = null;
    target.searchLayout = null;
    target.showDszq = null;
  }
}
