/*
 * Connects DiaryListActivity's seven view fields to views found by id under a root view, and
 * unbind sets them back to null. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup requires the view to exist and to have the stated type, and the
 * quoted field name is used in the error message if it does not. unbind works only once.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class DiaryListActivity_ViewBinding implements Unbinder {
  /**
   * The activity that was bound; set to null by unbind, which marks the binding as cleared.
   */
  private DiaryListActivity target;

  @UiThread
  public DiaryListActivity_ViewBinding(DiaryListActivity target) {
    // Looks views up from the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryListActivity_ViewBinding(DiaryListActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgrili = Utils.findRequiredViewAsType(source, R.id.imgrili, "field 'imgrili'", ImageView.class);
    target.navPeople = Utils.findRequiredViewAsType(source, R.id.nav_people, "field 'navPeople'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showDiary = Utils.findRequiredViewAsType(source, R.id.show_diary, "field 'showDiary'", ListView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryListActivity target = this.target;
    // A second unbind call fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.goback = null;
    target.title = null;
    target.imgrili = null;
    target.navPeople = null;
    target.titleLayout = null;
    target.showDiary = null;
    target.imgAdd = null;
  }
}
