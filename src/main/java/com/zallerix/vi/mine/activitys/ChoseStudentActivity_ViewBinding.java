/*
 * Assigns each @BindView field of ChoseStudentActivity from the view with the matching id and
 * clears those fields again in unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set. Each lookup requires the view to exist and
 * to have the declared type. unbind works only once: it clears target first, so a second call
 * throws.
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

public class ChoseStudentActivity_ViewBinding implements Unbinder {
  private ChoseStudentActivity target;

  @UiThread
  public ChoseStudentActivity_ViewBinding(ChoseStudentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseStudentActivity_ViewBinding(ChoseStudentActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the id is missing or has
    // another type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showStudent = Utils.findRequiredViewAsType(source, R.id.show_student, "field 'showStudent'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseStudentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.rightTv = null;
    target.cancel = null;
    target.titleLayout = null;
    target.showStudent = null;
  }
}
