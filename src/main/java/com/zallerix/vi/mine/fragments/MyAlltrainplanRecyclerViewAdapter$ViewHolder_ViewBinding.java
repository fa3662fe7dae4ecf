/*
 * Copies the six row views of a MyAlltrainplanRecyclerViewAdapter.ViewHolder out of the inflated
 * row layout by resource id, and nulls them again in unbind. The constructor must run before the
 * holder's view fields are read. unbind may run only once per binding, because a second call finds
 * target already cleared and throws IllegalStateException.
 */
package com.zallerix.vi.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class MyAlltrainplanRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAlltrainplanRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyAlltrainplanRecyclerViewAdapter$ViewHolder_ViewBinding(MyAlltrainplanRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches under source and throws if the id is absent or the view is not of the
    // requested class; the quoted field name only labels that error.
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
    MyAlltrainplanRecyclerViewAdapter.ViewHolder target = this.target;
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
