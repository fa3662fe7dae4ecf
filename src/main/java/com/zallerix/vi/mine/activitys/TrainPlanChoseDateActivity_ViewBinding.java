/*
 * Wires the TrainPlanChoseDateActivity view fields to their layout views and clears them again.
 * The constructors look up each id under the given root view and cast it, failing if any view is
 * absent. unbind nulls every field once and refuses a second call.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.zallerix.vi.R;

public class TrainPlanChoseDateActivity_ViewBinding implements Unbinder {
  private TrainPlanChoseDateActivity target;

  @UiThread
  public TrainPlanChoseDateActivity_ViewBinding(TrainPlanChoseDateActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPlanChoseDateActivity_ViewBinding(TrainPlanChoseDateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the named class;
    // the quoted field name appears in that error.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanChoseDateActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.rightTv = null;
    target.cancel = null;
    target.titleLayout = null;
    target.calendarView = null;
  }
}
