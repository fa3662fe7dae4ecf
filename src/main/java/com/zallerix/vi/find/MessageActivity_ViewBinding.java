/*
 * Butter Knife binding for MessageActivity. It looks up ten views by id under the given source and
 * assigns them to the activity's fields. unbind sets every one of them back to null and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.zallerix.vi.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

/**
 * Binds MessageActivity's view fields and clears them again in unbind.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or holds a
    // view of a different class.
    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.messageSettingTv = Utils.findRequiredViewAsType(source, R.id.message_setting_tv, "field 'messageSettingTv'", TextView.class);
    // settingHint and showHint are bound as plain View, so any view class with these ids passes
    // the type check.
    target.settingHint = Utils.findRequiredViewAsType(source, R.id.setting_hint, "field 'settingHint'", View.class);
    target.settingMessageLayout = Utils.findRequiredViewAsType(source, R.id.setting_message_layout, "field 'settingMessageLayout'", RelativeLayout.class);
    target.messageShowTv = Utils.findRequiredViewAsType(source, R.id.message_show_tv, "field 'messageShowTv'", TextView.class);
    target.showHint = Utils.findRequiredViewAsType(source, R.id.show_hint, "field 'showHint'", View.class);
    target.showMessageLayout = Utils.findRequiredViewAsType(source, R.id.show_message_layout, "field 'showMessageLayout'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A null target means unbind already ran; the state exception reports that instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields lets the activity be collected even if a
    // later step throws.
    this.target = null;

    target.goback = null;
    target.title = null;
    target.titleLayout = null;
    target.messageSettingTv = null;
    target.settingHint = null;
    target.settingMessageLayout = null;
    target.messageShowTv = null;
    target.showHint = null;
    target.showMessageLayout = null;
    target.viewpager = null;
  }
}
