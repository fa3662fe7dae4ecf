/*
 * Binds DiscoverGymFragment's annotated view fields by looking up each id in the inflated root and
 * casting it to the field's type, then clears them again on unbind. The constructor fills every
 * field as soon as it runs, and unbind nulls them and drops the target.
 */
package com.zallerix.vi.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class DiscoverGymFragment_ViewBinding implements Unbinder {
  private DiscoverGymFragment target;

  @UiThread
  public DiscoverGymFragment_ViewBinding(DiscoverGymFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or has the wrong type, naming the field in the
    // message, so the layout must contain all ten views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", ViewSwitcher.class);
    target.rbBxjl = Utils.findRequiredViewAsType(source, R.id.rb_bxjl, "field 'rbBxjl'", RadioButton.class);
    target.rbYhmd = Utils.findRequiredViewAsType(source, R.id.rb_yhmd, "field 'rbYhmd'", RadioButton.class);
    target.rb1km = Utils.findRequiredViewAsType(source, R.id.rb_1km, "field 'rb1km'", RadioButton.class);
    target.rb3km = Utils.findRequiredViewAsType(source, R.id.rb_3km, "field 'rb3km'", RadioButton.class);
    target.rb5km = Utils.findRequiredViewAsType(source, R.id.rb_5km, "field 'rb5km'", RadioButton.class);
    target.jlRadio = Utils.findRequiredViewAsType(source, R.id.jl_radio, "field 'jlRadio'", RadioGroup.class);
    target.showYhmd = Utils.findRequiredViewAsType(source, R.id.show_yhmd, "field 'showYhmd'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverGymFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what let the fragment's network callbacks detect a destroyed view through
    // recyclerView == null.
    target.recyclerView = null;
    target.textEmpty = null;
    target.switcher = null;
    target.rbBxjl = null;
    target.rbYhmd = null;
    target.rb1km = null;
    target.rb3km = null;
    target.rb5km = null;
    target.jlRadio = null;
    target.showYhmd = null;
  }
}
