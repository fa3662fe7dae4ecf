/*
 * Connects CoachDesActivity's annotated view fields to the views in its layout. A constructor
 * looks up each view by id and casts it into the matching field, and unbind later sets those
 * fields back to null and drops the stored activity.
 */
package com.zallerix.vi.find;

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
import com.zallerix.vi.views.HorizontalListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CoachDesActivity_ViewBinding implements Unbinder {
  private CoachDesActivity target;

  @UiThread
  public CoachDesActivity_ViewBinding(CoachDesActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDesActivity_ViewBinding(CoachDesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted field name appears in that error.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.addlike = Utils.findRequiredViewAsType(source, R.id.addlike, "field 'addlike'", ImageView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.coachHead = Utils.findRequiredViewAsType(source, R.id.coach_head, "field 'coachHead'", ImageView.class);
    target.coachHeadCard = Utils.findRequiredViewAsType(source, R.id.coach_head_card, "field 'coachHeadCard'", CardView.class);
    target.coachName = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'coachName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.likeCountLayout = Utils.findRequiredViewAsType(source, R.id.like_count_layout, "field 'likeCountLayout'", RelativeLayout.class);
    target.gymName = Utils.findRequiredViewAsType(source, R.id.gym_name, "field 'gymName'", TextView.class);
    target.gymNameLayout = Utils.findRequiredViewAsType(source, R.id.gym_name_layout, "field 'gymNameLayout'", RelativeLayout.class);
    target.gymHead = Utils.findRequiredViewAsType(source, R.id.gym_head, "field 'gymHead'", ImageView.class);
    target.gymHeadCard = Utils.findRequiredViewAsType(source, R.id.gym_head_card, "field 'gymHeadCard'", CardView.class);
    target.showMore = Utils.findRequiredViewAsType(source, R.id.show_more, "field 'showMore'", ImageView.class);
    // The field shares its name with its view type, so this line assigns the list view found under
    // the HorizontalListView id.
    target.HorizontalListView = Utils.findRequiredViewAsType(source, R.id.HorizontalListView, "field 'HorizontalListView'", HorizontalListView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDesActivity target = this.target;
    // A second call to unbind throws instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind sees null and fails at the
    // check above.
    this.target = null;

    target.goback = null;
    target.addlike = null;
    target.likeLayout = null;
    target.share = null;
    target.bottomLayout = null;
    target.coachHead = null;
    target.coachHeadCard = null;
    target.coachName = null;
    target.idFlowlayout = null;
    target.likeCount = null;
    target.likeCountLayout = null;
    target.gymName = null;
    target.gymNameLayout = null;
    target.gymHead = null;
    target.gymHeadCard = null;
    target.showMore = null;
    target.HorizontalListView = null;
    target.tvDes = null;
    target.tvJj = null;
  }
}
