/*
 * Binds the five view fields of an AllTopicAdapter row holder to the views with matching ids in an
 * inflated topic row, and nulls them on unbind. Every lookup is required, so a row that lacks any
 * of these ids fails when the binding is constructed.
 */
package com.zallerix.vi.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class AllTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllTopicAdapter.ViewHolder target;

  @UiThread
  public AllTopicAdapter$ViewHolder_ViewBinding(AllTopicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.topicType = Utils.findRequiredViewAsType(source, R.id.topic_type, "field 'topicType'", TextView.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    target.tvBq = Utils.findRequiredViewAsType(source, R.id.item_bq, "field 'tvBq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTopicAdapter.ViewHolder target = this.target;
    // Unbind is single-use, because target is nulled before the fields, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.itemTitle = null;
    target.topicType = null;
    target.replyCount = null;
    target.tvBq = null;
  }
}
