/*
 * Binds HaveCardStoreActivity's annotated view fields for ButterKnife.bind. Each view is looked up
 * by id in the source view and cast to the declared type; unbind nulls the same nine fields.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class HaveCardStoreActivity_ViewBinding implements Unbinder {
  private HaveCardStoreActivity target;

  @UiThread
  public HaveCardStoreActivity_ViewBinding(HaveCardStoreActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveCardStoreActivity_ViewBinding(HaveCardStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type; the
    // quoted field name is used in that error.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_Img, "field 'cardImg'", ImageView.class);
    target.coachHeadCard = Utils.findRequiredViewAsType(source, R.id.coach_head_card, "field 'coachHeadCard'", CardView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'cardTime'", TextView.class);
    target.cardDes = Utils.findRequiredViewAsType(source, R.id.card_des, "field 'cardDes'", TextView.class);
    target.tvSymd = Utils.findRequiredViewAsType(source, R.id.tv_symd, "field 'tvSymd'", TextView.class);
    target.tvMdyz = Utils.findRequiredViewAsType(source, R.id.tv_mdyz, "field 'tvMdyz'", TextView.class);
  }

  /**
   * Can run only once: the first call clears target, and a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HaveCardStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.cardImg = null;
    target.coachHeadCard = null;
    target.cardName = null;
    target.cardTime = null;
    target.cardDes = null;
    target.tvSymd = null;
    target.tvMdyz = null;
  }
}
