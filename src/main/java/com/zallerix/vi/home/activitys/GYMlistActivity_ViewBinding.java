/*
 * Fills GYMlistActivity's four view fields, including the PinnedSectionListView, from a root view
 * by id, and clears them in unbind. By default the root is the window's decor view. A view that is
 * missing or has the wrong type makes the lookup fail, with the quoted field name in the message.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class GYMlistActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it to mark the binding as spent.
   */
  private GYMlistActivity target;

  @UiThread
  public GYMlistActivity_ViewBinding(GYMlistActivity target) {
    // The activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GYMlistActivity_ViewBinding(GYMlistActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showGym = Utils.findRequiredViewAsType(source, R.id.show_gym, "field 'showGym'", PinnedSectionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GYMlistActivity target = this.target;
    // unbind may run only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.titleLayout = null;
    target.showGym = null;
  }
}
