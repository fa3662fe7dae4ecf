/*
 * Finds the title bar, reply list, user-center image and emoticon keyboard views of
 * UserMomentsActivity and stores them on its fields; unbind clears them again. The one-argument
 * constructor searches the activity window's decor view, so it must run after the content view has
 * been set.
 */
package com.zallerix.vi.show.activitys;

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
import com.zallerix.vi.emoji.SimpleUserdefEmoticonsKeyBoard;

public class UserMomentsActivity_ViewBinding implements Unbinder {
  private UserMomentsActivity target;

  @UiThread
  public UserMomentsActivity_ViewBinding(UserMomentsActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMomentsActivity_ViewBinding(UserMomentsActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.navPeople = Utils.findRequiredViewAsType(source, R.id.nav_people, "field 'navPeople'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.showReply = Utils.findRequiredViewAsType(source, R.id.show_reply, "field 'showReply'", ListView.class);
    target.userCenter = Utils.findRequiredViewAsType(source, R.id.user_center, "field 'userCenter'", ImageView.class);
    // The ekbar view must be a SimpleUserdefEmoticonsKeyBoard, or this lookup fails.
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ekbar, "field 'ekBar'", SimpleUserdefEmoticonsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMomentsActivity target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.navPeople = null;
    target.titleLayout = null;
    target.showReply = null;
    target.userCenter = null;
    target.ekBar = null;
  }
}
