/*
 * Finds ten views by resource ID under a root view and stores them in the matching fields of a
 * StudentTrainPlanActivity, then sets all ten back to null on unbind. Binding happens once, in a
 * constructor. unbind may be called only once per binding.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class StudentTrainPlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It stays set until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private StudentTrainPlanActivity target;

  @UiThread
  public StudentTrainPlanActivity_ViewBinding(StudentTrainPlanActivity target) {
    // With no root view given, the window's decor view is used, so the search covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentTrainPlanActivity_ViewBinding(StudentTrainPlanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the root or the view has a different type. The
    // quoted field name is used only in that error message.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showRecord = Utils.findRequiredViewAsType(source, R.id.show_record, "field 'showRecord'", ListView.class);
    target.tvJsjh = Utils.findRequiredViewAsType(source, R.id.tv_jsjh, "field 'tvJsjh'", TextView.class);
    target.tvFqjh = Utils.findRequiredViewAsType(source, R.id.tv_fqjh, "field 'tvFqjh'", TextView.class);
    target.tvWcjh = Utils.findRequiredViewAsType(source, R.id.tv_wcjh, "field 'tvWcjh'", TextView.class);
    target.fqwcLayout = Utils.findRequiredViewAsType(source, R.id.fqwc_layout, "field 'fqwcLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentTrainPlanActivity target = this.target;
    // A second unbind on the same binding stops here with an exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.goback = null;
    target.title = null;
    target.more = null;
    target.titleLayout = null;
    target.showRecord = null;
    target.tvJsjh = null;
    target.tvFqjh = null;
    target.tvWcjh = null;
    target.fqwcLayout = null;
    target.bottomLayout = null;
  }
}
