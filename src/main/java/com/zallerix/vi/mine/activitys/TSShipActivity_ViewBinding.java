/*
 * Fills TSShipActivity's title bar views, tab indicator and pager from its window, and clears them
 * in unbind. The one-argument constructor searches from the decor view, so the content view must
 * already be set. The six lookups run in order, and the first missing id or wrong class throws,
 * leaving the later fields unset.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds TSShipActivity's annotated fields when ButterKnife.bind(this) runs.
 */
public class TSShipActivity_ViewBinding implements Unbinder {
  private TSShipActivity target;

  @UiThread
  public TSShipActivity_ViewBinding(TSShipActivity target) {
    // Uses the window's decor view as root, so views in the title layout and in the content area
    // are both reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TSShipActivity_ViewBinding(TSShipActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // The indicator is a library view class, and it is checked against its class like every other
    // field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSShipActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields from the constructor are nulled, releasing the activity's hold on its old
    // views.
    target.goback = null;
    target.title = null;
    target.photo = null;
    target.titleLayout = null;
    target.magicIndicator = null;
    target.viewpager = null;
  }
}
