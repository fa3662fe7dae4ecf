/*
 * Fills the image and three text views of a GameListAdapter.ViewHolder from an inflated game row,
 * and clears them on unbind. Each lookup is required by id and by view type, so a layout that
 * lacks one of these views, or holds a different type under the id, fails while binding rather
 * than later.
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

public class GameListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameListAdapter.ViewHolder target;

  @UiThread
  public GameListAdapter$ViewHolder_ViewBinding(GameListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.gameImg = Utils.findRequiredViewAsType(source, R.id.game_img, "field 'gameImg'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gameTime = Utils.findRequiredViewAsType(source, R.id.game_time, "field 'gameTime'", TextView.class);
    target.gameStatus = Utils.findRequiredViewAsType(source, R.id.game_status, "field 'gameStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so unbind works once and every later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameImg = null;
    target.gameName = null;
    target.gameTime = null;
    target.gameStatus = null;
  }
}
