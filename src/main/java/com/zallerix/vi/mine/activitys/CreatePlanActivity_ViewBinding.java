/*
 * Assigns the twelve @BindView fields of CreatePlanActivity from the views found by id and nulls
 * them again in unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the layout is set. Each lookup requires the id to be present with the declared widget
 * type; otherwise binding fails and the error message names the field.
 */
package com.zallerix.vi.mine.activitys;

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

public class CreatePlanActivity_ViewBinding implements Unbinder {
  private CreatePlanActivity target;

  @UiThread
  public CreatePlanActivity_ViewBinding(CreatePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePlanActivity_ViewBinding(CreatePlanActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.showRecord = Utils.findRequiredViewAsType(source, R.id.show_record, "field 'showRecord'", ListView.class);
    target.addRec = Utils.findRequiredViewAsType(source, R.id.add_rec, "field 'addRec'", Button.class);
    // The field send is bound to the id cancel, not to an id named after the field; it is the same
    // id that ChoseStudentActivity binds to its cancel field.
    target.send = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'send'", RelativeLayout.class);
    target.showShare = Utils.findRequiredViewAsType(source, R.id.show_share, "field 'showShare'", LinearLayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.savePlan = Utils.findRequiredViewAsType(source, R.id.save_plan, "field 'savePlan'", ImageView.class);
    target.sendPlan = Utils.findRequiredViewAsType(source, R.id.send_plan, "field 'sendPlan'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.eddPlan = Utils.findRequiredViewAsType(source, R.id.edd_plan, "field 'eddPlan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, which is why a repeated unbind reaches the check above
    // and throws IllegalStateException.
    this.target = null;

    target.goback = null;
    target.title = null;
    target.showRecord = null;
    target.addRec = null;
    target.send = null;
    target.showShare = null;
    target.imgShare = null;
    target.titleLayout = null;
    target.savePlan = null;
    target.sendPlan = null;
    target.bottomLayout = null;
    target.eddPlan = null;
  }
}
