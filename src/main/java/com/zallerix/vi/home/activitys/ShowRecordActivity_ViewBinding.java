/*
 * Looks up eight views of ShowRecordActivity by id, under the window's decor view or under a given
 * root, and stores them in the activity's fields. unbind then sets all eight back to null and
 * forgets the activity. Some field names differ from their ids, for example lv_record is bound
 * from R.id.show_record. Every lookup is required, so a missing or mistyped view fails during
 * construction.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class ShowRecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also lets a repeated unbind be detected.
   */
  private ShowRecordActivity target;

  @UiThread
  public ShowRecordActivity_ViewBinding(ShowRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRecordActivity_ViewBinding(ShowRecordActivity target, View source) {
    this.target = target;

    // The field lv_record is filled from the show_record id, not from an id with the same name.
    target.lv_record = Utils.findRequiredViewAsType(source, R.id.show_record, "field 'lv_record'", ListView.class);
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.addRec = Utils.findRequiredViewAsType(source, R.id.add_rec, "field 'addRec'", Button.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.showShare = Utils.findRequiredViewAsType(source, R.id.show_share, "field 'showShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRecordActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the activity does not keep views after unbinding.
    target.lv_record = null;
    target.goback = null;
    target.title = null;
    target.cancel = null;
    target.titleLayout = null;
    target.addRec = null;
    target.imgShare = null;
    target.showShare = null;
  }
}
