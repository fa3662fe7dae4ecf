/*
 * Binds the status-chooser popup views into a WriteRecordActivity.ViewHolder and acts as the
 * ButterKnife Unbinder for that holder. The constructor looks up six views by id under the given
 * source view and stores them in the holder's fields. unbind later sets those fields back to null
 * and may be called only once.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class WriteRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private WriteRecordActivity.ViewHolder target;

  @UiThread
  public WriteRecordActivity$ViewHolder_ViewBinding(WriteRecordActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not of the given class.
    target.layoutStautsgood = Utils.findRequiredViewAsType(source, R.id.layout_stautsgood, "field 'layoutStautsgood'", LinearLayout.class);
    target.layoutStautsnormal = Utils.findRequiredViewAsType(source, R.id.layout_stautsnormal, "field 'layoutStautsnormal'", LinearLayout.class);
    target.layoutStautshard = Utils.findRequiredViewAsType(source, R.id.layout_stautshard, "field 'layoutStautshard'", LinearLayout.class);
    target.layoutStautsteeth = Utils.findRequiredViewAsType(source, R.id.layout_stautsteeth, "field 'layoutStautsteeth'", LinearLayout.class);
    target.layoutStautsfail = Utils.findRequiredViewAsType(source, R.id.layout_stautsfail, "field 'layoutStautsfail'", LinearLayout.class);
    target.layou = Utils.findRequiredViewAsType(source, R.id.layou, "field 'layou'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteRecordActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStautsgood = null;
    target.layoutStautsnormal = null;
    target.layoutStautshard = null;
    target.layoutStautsteeth = null;
    target.layoutStautsfail = null;
    target.layou = null;
  }
}
