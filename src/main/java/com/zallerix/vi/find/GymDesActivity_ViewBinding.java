/*
 * Connects twenty-one view fields of GymDesActivity to their layout views and later clears them.
 * The one-argument constructor searches the window's decor view, and the two-argument constructor
 * searches a given view. unbind nulls every field the constructor set and can run only once.
 */
package com.zallerix.vi.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.zallerix.vi.R;
import com.zallerix.vi.views.HorizontalListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GymDesActivity_ViewBinding implements Unbinder {
  private GymDesActivity target;

  @UiThread
  public GymDesActivity_ViewBinding(GymDesActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GymDesActivity_ViewBinding(GymDesActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. A missing id or a view of
    // another class stops binding at once, and the error names the field.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.addlike = Utils.findRequiredViewAsType(source, R.id.addlike, "field 'addlike'", ImageView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.gymName = Utils.findRequiredViewAsType(source, R.id.gym_name, "field 'gymName'", TextView.class);
    target.gymAddress = Utils.findRequiredViewAsType(source, R.id.gym_address, "field 'gymAddress'", TextView.class);
    target.gymNameLayout = Utils.findRequiredViewAsType(source, R.id.gym_name_layout, "field 'gymNameLayout'", RelativeLayout.class);
    // The banner, the card and the tag layout come from the bgabanner, support CardView and
    // flowlayout libraries, so the layout must declare those exact classes for these ids.
    target.bannerGuideContent = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'bannerGuideContent'", BGABanner.class);
    target.coachHeadCard = Utils.findRequiredViewAsType(source, R.id.coach_head_card, "field 'coachHeadCard'", CardView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    target.likeCountHint = Utils.findRequiredViewAsType(source, R.id.like_count_hint, "field 'likeCountHint'", TextView.class);
    target.gymLikeCount = Utils.findRequiredViewAsType(source, R.id.gym_like_count, "field 'gymLikeCount'", TextView.class);
    // The field is named HorizontalListView, like its class, and is bound to the id of the same
    // name.
    target.HorizontalListView = Utils.findRequiredViewAsType(source, R.id.HorizontalListView, "field 'HorizontalListView'", HorizontalListView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.jlLayout = Utils.findRequiredViewAsType(source, R.id.jl_layout, "field 'jlLayout'", LinearLayout.class);
    target.gothere = Utils.findRequiredViewAsType(source, R.id.gothere, "field 'gothere'", ImageView.class);
    target.call = Utils.findRequiredViewAsType(source, R.id.call, "field 'call'", ImageView.class);
    // The imgBanner field takes the view with id yhk_img, so its name and its id differ. Any
    // change to either one must keep them paired here.
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.yhk_img, "field 'imgBanner'", ImageView.class);
    target.yhkLayout = Utils.findRequiredViewAsType(source, R.id.yhk_layout, "field 'yhkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymDesActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty-one fields in the same order as the constructor. A field added to one
    // list must be added to the other.
    target.goback = null;
    target.addlike = null;
    target.likeLayout = null;
    target.share = null;
    target.bottomLayout = null;
    target.gymName = null;
    target.gymAddress = null;
    target.gymNameLayout = null;
    target.bannerGuideContent = null;
    target.coachHeadCard = null;
    target.tagLayout = null;
    target.likeCountHint = null;
    target.gymLikeCount = null;
    target.HorizontalListView = null;
    target.textView3 = null;
    target.tvDes = null;
    target.jlLayout = null;
    target.gothere = null;
    target.call = null;
    target.imgBanner = null;
    target.yhkLayout = null;
  }
}
