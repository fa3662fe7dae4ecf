/*
 * Assigns CreateDiaryActivity's seven annotated view fields from views found by id under a root
 * view, and sets them all to null again in unbind.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class CreateDiaryActivity_ViewBinding implements Unbinder {
  private CreateDiaryActivity target;

  @UiThread
  public CreateDiaryActivity_ViewBinding(CreateDiaryActivity target) {
    // Uses the window's decor view as the root, so every layout id is searched in the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDiaryActivity_ViewBinding(CreateDiaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgrili = Utils.findRequiredViewAsType(source, R.id.imgrili, "field 'imgrili'", TextView.class);
    target.navPeople = Utils.findRequiredViewAsType(source, R.id.nav_people, "field 'navPeople'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
    target.inputDes = Utils.findRequiredViewAsType(source, R.id.input_des, "field 'inputDes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDiaryActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.imgrili = null;
    target.navPeople = null;
    target.titleLayout = null;
    target.inputTitle = null;
    target.inputDes = null;
  }
}
