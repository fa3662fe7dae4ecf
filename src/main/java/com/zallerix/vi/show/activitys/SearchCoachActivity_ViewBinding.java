/*
 * Binds SearchCoachActivity's cancel, input and list fields from a root view and nulls them on
 * unbind. The one-argument form uses the decor view, so setContentView must already have run. A
 * second unbind throws IllegalStateException.
 */
package com.zallerix.vi.show.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.ClearEditText;

public class SearchCoachActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private SearchCoachActivity target;

  @UiThread
  public SearchCoachActivity_ViewBinding(SearchCoachActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCoachActivity_ViewBinding(SearchCoachActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", ClearEditText.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCoachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.inputText = null;
    target.searchList = null;
  }
}
