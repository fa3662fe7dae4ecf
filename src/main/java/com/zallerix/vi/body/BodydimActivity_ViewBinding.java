/*
 * Wires an activity's view fields to views in its layout and later releases them: the constructor
 * looks up six views by id and stores each in the target, and unbind clears those fields so the
 * activity no longer holds the views.
 */
package com.zallerix.vi.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BodydimActivity_ViewBinding implements Unbinder {
  private BodydimActivity target;

  @UiThread
  public BodydimActivity_ViewBinding(BodydimActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodydimActivity_ViewBinding(BodydimActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or the view is not
    // of the given type.
    target.imgSize = Utils.findRequiredViewAsType(source, R.id.img_size, "field 'imgSize'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodydimActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSize = null;
    target.cancel = null;
    target.titleLayout = null;
    target.viewpager = null;
    target.magicIndicator = null;
    target.goback = null;
  }
}
