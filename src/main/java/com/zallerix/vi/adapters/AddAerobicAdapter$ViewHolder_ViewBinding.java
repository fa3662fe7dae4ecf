/*
 * Binds the five view fields of an AddAerobicAdapter row holder to the views with matching ids in
 * an inflated row, and nulls them again on unbind so the holder stops referring to those views.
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

public class AddAerobicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddAerobicAdapter.ViewHolder target;

  @UiThread
  public AddAerobicAdapter$ViewHolder_ViewBinding(AddAerobicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and throws an error naming the quoted field when source lacks that
    // id; the AsType variant also checks that the view has the given class.
    target.viewChoseHint = Utils.findRequiredView(source, R.id.view_chose_hint, "field 'viewChoseHint'");
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionName'", TextView.class);
    target.choseHint = Utils.findRequiredViewAsType(source, R.id.chose_hint, "field 'choseHint'", ImageView.class);
    target.lastChoseHint = Utils.findRequiredViewAsType(source, R.id.last_chose_hint, "field 'lastChoseHint'", ImageView.class);
    target.recordingMore = Utils.findRequiredViewAsType(source, R.id.recording_more, "field 'recordingMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAerobicAdapter.ViewHolder target = this.target;
    // Unbind works only once, because target is cleared before the fields are, so a second call
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewChoseHint = null;
    target.tvActionName = null;
    target.choseHint = null;
    target.lastChoseHint = null;
    target.recordingMore = null;
  }
}
