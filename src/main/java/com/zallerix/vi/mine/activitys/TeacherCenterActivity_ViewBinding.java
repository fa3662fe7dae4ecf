/*
 * Finds twelve views by resource ID under a root view and stores them in the matching fields of a
 * TeacherCenterActivity, and unbind sets all twelve back to null. The IDs must exist in
 * activity_student_center, the layout that activity sets, or construction fails.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.CircleImageView;
import com.zallerix.vi.views.XxsTextView;

public class TeacherCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private TeacherCenterActivity target;

  @UiThread
  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched, which covers
    // the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // The custom view classes are checked like the platform ones. A view with this ID but of
    // another type makes the lookup throw.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.userHigh = Utils.findRequiredViewAsType(source, R.id.user_high, "field 'userHigh'", XxsTextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", XxsTextView.class);
    target.userTzl = Utils.findRequiredViewAsType(source, R.id.user_tzl, "field 'userTzl'", XxsTextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", XxsTextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", XxsTextView.class);
    target.tvAddNikeName = Utils.findRequiredViewAsType(source, R.id.tv_add_nike_name, "field 'tvAddNikeName'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCenterActivity target = this.target;
    // Stops a second unbind on the same binding with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity keeps no view references
    // after unbinding.
    target.goback = null;
    target.title = null;
    target.more = null;
    target.titleLayout = null;
    target.userHead = null;
    target.userHigh = null;
    target.userWeight = null;
    target.userTzl = null;
    target.userName = null;
    target.userId = null;
    target.tvAddNikeName = null;
    target.list = null;
  }
}
