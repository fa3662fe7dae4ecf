/*
 * Attaches the seven views of one duration-and-distance row to a YYViewHolder: planned and actual
 * distance, duration and heart-rate texts plus the status image. unbind nulls the same fields.
 * Lookups use Utils.findRequiredViewAsType, so a missing id or wrong view type throws while
 * binding instead of surfacing later as a null field.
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

public class TrainRecordContrastAdapter$YYViewHolder_ViewBinding implements Unbinder {
  private TrainRecordContrastAdapter.YYViewHolder target;

  @UiThread
  public TrainRecordContrastAdapter$YYViewHolder_ViewBinding(TrainRecordContrastAdapter.YYViewHolder target,
      View source) {
    this.target = target;

    target.actualtvDistance = Utils.findRequiredViewAsType(source, R.id.actualtv_distance, "field 'actualtvDistance'", TextView.class);
    target.actualtvDuring = Utils.findRequiredViewAsType(source, R.id.actualtv_during, "field 'actualtvDuring'", TextView.class);
    target.actualtvHard = Utils.findRequiredViewAsType(source, R.id.actualtv_hard, "field 'actualtvHard'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.tv_during, "field 'tvDuring'", TextView.class);
    // The planned heart-rate field tvBpm is looked up under tv_hard, pairing with actualtvHard
    // under actualtv_hard.
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_hard, "field 'tvBpm'", TextView.class);
    target.imgEmoji = Utils.findRequiredViewAsType(source, R.id.img_emoji, "field 'imgEmoji'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainRecordContrastAdapter.YYViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call throw at the check above.
    this.target = null;

    target.actualtvDistance = null;
    target.actualtvDuring = null;
    target.actualtvHard = null;
    target.tvDistance = null;
    target.tvDuring = null;
    target.tvBpm = null;
    target.imgEmoji = null;
  }
}
