/*
 * Wires the four views of a StudentPlanDesAdapter.ViewHolder from an inflated row and releases
 * them again. The constructor has to run before the holder's fields are read, and unbind may run
 * only once, leaving the fields null.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class StudentPlanDesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentPlanDesAdapter.ViewHolder target;

  @UiThread
  public StudentPlanDesAdapter$ViewHolder_ViewBinding(StudentPlanDesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name appears in the exception raised when the view is absent.
    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'tvActionType'", TextView.class);
    target.tvBodyUnit = Utils.findRequiredViewAsType(source, R.id.body_unit, "field 'tvBodyUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPlanDesAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTitle = null;
    target.groupLayout = null;
    target.tvActionType = null;
    target.tvBodyUnit = null;
  }
}
