/*
 * Binds the four views of an ApprenticesTaskDetailAdapter.ViewHolder from an inflated row by
 * resource id and clears them again in unbind. The constructor fills the holder's fields and fails
 * if a view is missing or has the wrong type. unbind may run once; after it the holder's fields
 * are null.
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

public class ApprenticesTaskDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApprenticesTaskDetailAdapter.ViewHolder target;

  @UiThread
  public ApprenticesTaskDetailAdapter$ViewHolder_ViewBinding(ApprenticesTaskDetailAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can later null the fields of this same holder.
    this.target = target;

    target.bodyTitle = Utils.findRequiredViewAsType(source, R.id.body_title, "field 'bodyTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.tvActionType = Utils.findRequiredViewAsType(source, R.id.action_type, "field 'tvActionType'", TextView.class);
    target.tvBodyUnit = Utils.findRequiredViewAsType(source, R.id.body_unit, "field 'tvBodyUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprenticesTaskDetailAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTitle = null;
    target.groupLayout = null;
    target.tvActionType = null;
    target.tvBodyUnit = null;
  }
}
