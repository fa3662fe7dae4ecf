/*
 * Connects the view fields of BodyDataFragment to views inside an inflated layout, and later
 * releases them. The constructor looks up each view by id and casts it to the field's widget type,
 * failing if a view is missing or of the wrong type. unbind must then be called exactly once,
 * after which every bound field is null again.
 */
package com.zallerix.vi.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class BodyDataFragment_ViewBinding implements Unbinder {
  private BodyDataFragment target;

  /**
   * The source view must already contain all seven ids; each lookup throws rather than leaving a
   * field null.
   */
  @UiThread
  public BodyDataFragment_ViewBinding(BodyDataFragment target, View source) {
    this.target = target;

    target.seletedTime = Utils.findRequiredViewAsType(source, R.id.seleted_time, "field 'seletedTime'", TextView.class);
    target.popHint = Utils.findRequiredViewAsType(source, R.id.pop_hint, "field 'popHint'", ImageView.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbMoth = Utils.findRequiredViewAsType(source, R.id.rb_moth, "field 'rbMoth'", RadioButton.class);
    target.rbYear = Utils.findRequiredViewAsType(source, R.id.rb_year, "field 'rbYear'", RadioButton.class);
    target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
    target.showList1 = Utils.findRequiredViewAsType(source, R.id.show_list1, "field 'showList1'", ListView.class);
  }

  /**
   * Clearing target before nulling the fields makes a second call throw IllegalStateException.
   * Subclasses that override this must call through, because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    BodyDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seletedTime = null;
    target.popHint = null;
    target.rbWeek = null;
    target.rbMoth = null;
    target.rbYear = null;
    target.rgDate = null;
    target.showList1 = null;
  }
}
