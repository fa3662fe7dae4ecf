/*
 * Looks up the eight views of a TargetListAdapter.ViewHolder in an inflated target row and clears
 * them again on unbind. The constructor fills every field before the adapter reads them, and
 * unbind nulls the same eight fields and may run only once.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.SodukuGridView;

public class TargetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TargetListAdapter.ViewHolder target;

  @UiThread
  public TargetListAdapter$ViewHolder_ViewBinding(TargetListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id is searched under source and cast to the given class, and a missing view raises an
    // exception that names the quoted field. The id cardviewl goes into cd and complate_tv into
    // tvc.
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", SodukuGridView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", TextView.class);
    target.daysLayout = Utils.findRequiredViewAsType(source, R.id.days_layout, "field 'daysLayout'", LinearLayout.class);
    target.complateLayout = Utils.findRequiredViewAsType(source, R.id.complate_layout, "field 'complateLayout'", LinearLayout.class);
    target.cd = Utils.findRequiredViewAsType(source, R.id.cardviewl, "field 'cd'", CardView.class);
    target.tvc = Utils.findRequiredViewAsType(source, R.id.complate_tv, "field 'tvc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TargetListAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.title = null;
    target.gridview = null;
    target.days = null;
    target.daysLayout = null;
    target.complateLayout = null;
    target.cd = null;
    target.tvc = null;
  }
}
