/*
 * Finds a GridView and two TextViews by id and assigns them to the activity's fields; unbind nulls
 * them again. The activity-only constructor searches the window's decor view, so it must run after
 * setContentView. Each lookup is required and throws when its id is missing or has the wrong view
 * type.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds ShowPhotosActivity's view fields and clears them again in unbind.
 */
public class ShowPhotosActivity_ViewBinding implements Unbinder {
  private ShowPhotosActivity target;

  @UiThread
  public ShowPhotosActivity_ViewBinding(ShowPhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPhotosActivity_ViewBinding(ShowPhotosActivity target, View source) {
    this.target = target;

    target.photoGridview = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'photoGridview'", GridView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The id tv_cancel also appears in AddLocationActivity's binding; the lookup only searches
    // this activity's own view tree.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this point a repeated unbind throws rather than running twice.
    this.target = null;

    target.photoGridview = null;
    target.tvAdd = null;
    target.tvCancel = null;
  }
}
