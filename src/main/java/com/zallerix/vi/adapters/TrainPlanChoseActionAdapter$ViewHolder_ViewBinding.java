/*
 * Binds the four views of an action row into a ViewHolder. The constructor finds each one by id in
 * the row, casts it to its widget type and fails if a required view is missing. unbind drops the
 * target and nulls every field, so the holder no longer holds the row's views.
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

public class TrainPlanChoseActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainPlanChoseActionAdapter.ViewHolder target;

  @UiThread
  public TrainPlanChoseActionAdapter$ViewHolder_ViewBinding(TrainPlanChoseActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAciontName = Utils.findRequiredViewAsType(source, R.id.tv_aciont_name, "field 'tvAciontName'", TextView.class);
    target.recordingMore = Utils.findRequiredViewAsType(source, R.id.recording_more, "field 'recordingMore'", ImageView.class);
    target.choseHInt = Utils.findRequiredViewAsType(source, R.id.chose_hint, "field 'choseHInt'", ImageView.class);
    target.lastChoseHint = Utils.findRequiredViewAsType(source, R.id.last_chose_hint, "field 'lastChoseHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPlanChoseActionAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAciontName = null;
    target.recordingMore = null;
    target.choseHInt = null;
    target.lastChoseHint = null;
  }
}
