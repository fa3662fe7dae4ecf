/*
 * Links CoachActivity's goback, title, titleLayout and showCoach fields to the views with the
 * matching ids, with showCoach typed as PinnedSectionListView. unbind clears all four fields and
 * can run only once per binding.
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

public class CoachActivity_ViewBinding implements Unbinder {
  private CoachActivity target;

  @UiThread
  public CoachActivity_ViewBinding(CoachActivity target) {
    // The window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachActivity_ViewBinding(CoachActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. The field name in quotes only appears in the
    // error raised for a missing or mistyped view.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showCoach = Utils.findRequiredViewAsType(source, R.id.show_coach, "field 'showCoach'", PinnedSectionListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachActivity target = this.target;
    // Guards against a repeated unbind, since target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.titleLayout = null;
    target.showCoach = null;
  }
}
