/*
 * Finds three views by id, a RelativeLayout, a RecyclerView and a ListView, and assigns them to
 * the activity's fields; unbind sets them back to null. The constructor that takes only the
 * activity searches the window's decor view, so it must run after the content view is set. Every
 * lookup is required and throws when the id is absent or the view has another type.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds SearchCoachResultActivity's view fields and clears them again in unbind.
 */
public class SearchCoachResultActivity_ViewBinding implements Unbinder {
  private SearchCoachResultActivity target;

  @UiThread
  public SearchCoachResultActivity_ViewBinding(SearchCoachResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCoachResultActivity_ViewBinding(SearchCoachResultActivity target, View source) {
    this.target = target;

    // The string argument names the field in the exception message if this lookup fails.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.showDszq = Utils.findRequiredViewAsType(source, R.id.show_dszq, "field 'showDszq'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCoachResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw instead of silently running
    // again.
    this.target = null;

    target.goback = null;
    target.list = null;
    target.showDszq = null;
  }
}
