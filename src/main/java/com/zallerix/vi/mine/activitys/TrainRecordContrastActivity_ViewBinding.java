/*
 * Binds and releases the goback, title and showRecord fields of TrainRecordContrastActivity. Each
 * view is found by id under the root view with a required type check. unbind clears the fields and
 * blocks a repeated call.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class TrainRecordContrastActivity_ViewBinding implements Unbinder {
  private TrainRecordContrastActivity target;

  @UiThread
  public TrainRecordContrastActivity_ViewBinding(TrainRecordContrastActivity target) {
    // Delegates with the activity's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainRecordContrastActivity_ViewBinding(TrainRecordContrastActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.showRecord = Utils.findRequiredViewAsType(source, R.id.show_record, "field 'showRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainRecordContrastActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.showRecord = null;
  }
}
