/*
 * Connects the six fields of a StudentCenterListAdapter.ViewHolder to views in a task row, and
 * clears them again on unbind. The constructor runs during ButterKnife.bind in the holder's
 * constructor, before the holder reads complateState for its defaults, so that field is already
 * set when it is read.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class StudentCenterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentCenterListAdapter.ViewHolder target;

  @UiThread
  public StudentCenterListAdapter$ViewHolder_ViewBinding(StudentCenterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is of another
    // type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.complateState = Utils.findRequiredViewAsType(source, R.id.complate_state, "field 'complateState'", TextView.class);
    target.userTime = Utils.findRequiredViewAsType(source, R.id.user_time, "field 'userTime'", TextView.class);
    target.userActionSum = Utils.findRequiredViewAsType(source, R.id.user_action_sum, "field 'userActionSum'", TextView.class);
    target.coachName = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'coachName'", TextView.class);
    target.unfoldedHint = Utils.findRequiredViewAsType(source, R.id.unfolded_hint, "field 'unfoldedHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCenterListAdapter.ViewHolder target = this.target;
    // Nulling the target before the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.complateState = null;
    target.userTime = null;
    target.userActionSum = null;
    target.coachName = null;
    target.unfoldedHint = null;
  }
}
