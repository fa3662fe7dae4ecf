/*
 * Butter Knife binding for GYMAndCoachActivity. It finds four views by id under the source view
 * and writes them into the activity's fields. unbind nulls those fields and its own reference, so
 * a second unbind throws.
 */
package com.zallerix.vi.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds GYMAndCoachActivity's view fields and clears them again in unbind.
 */
public class GYMAndCoachActivity_ViewBinding implements Unbinder {
  private GYMAndCoachActivity target;

  @UiThread
  public GYMAndCoachActivity_ViewBinding(GYMAndCoachActivity target) {
    // Using the window's decor view as the source means the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GYMAndCoachActivity_ViewBinding(GYMAndCoachActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GYMAndCoachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.goback = null;
    target.magicIndicator = null;
    target.viewpager = null;
    target.cancel = null;
  }
}
