/*
 * Assigns ten view fields of ApprenticesTaskDetailActivity from views looked up by id, and nulls
 * them all in unbind so the activity no longer holds the views.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class ApprenticesTaskDetailActivity_ViewBinding implements Unbinder {
  private ApprenticesTaskDetailActivity target;

  @UiThread
  public ApprenticesTaskDetailActivity_ViewBinding(ApprenticesTaskDetailActivity target) {
    // Defaults the lookup root to the window's decor view, which holds these views only after the
    // activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprenticesTaskDetailActivity_ViewBinding(ApprenticesTaskDetailActivity target,
      View source) {
    this.target = target;

    // Each field gets the view with the matching id, cast to the given class; the quoted field
    // name appears in the failure message if the view is absent or has a different type.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showRecord = Utils.findRequiredViewAsType(source, R.id.show_record, "field 'showRecord'", ListView.class);
    target.tvJsjh = Utils.findRequiredViewAsType(source, R.id.tv_jsjh, "field 'tvJsjh'", TextView.class);
    target.tvFqjh = Utils.findRequiredViewAsType(source, R.id.tv_fqjh, "field 'tvFqjh'", TextView.class);
    target.tvWcjh = Utils.findRequiredViewAsType(source, R.id.tv_wcjh, "field 'tvWcjh'", TextView.class);
    target.fqwcLayout = Utils.findRequiredViewAsType(source, R.id.fqwc_layout, "field 'fqwcLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprenticesTaskDetailActivity target = this.target;
    // Because target is cleared before the fields, a repeat call hits this check and throws
    // instead of running the clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.more = null;
    target.titleLayout = null;
    target.showRecord = null;
    target.tvJsjh = null;
    target.tvFqjh = null;
    target.tvWcjh = null;
    target.fqwcLayout = null;
    target.bottomLayout = null;
  }
}
