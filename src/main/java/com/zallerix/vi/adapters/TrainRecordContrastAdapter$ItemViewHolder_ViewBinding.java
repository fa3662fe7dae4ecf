/*
 * Attaches the seven views of one weight-and-repetition row to the fields of an ItemViewHolder,
 * finding each by id inside the given source view, and unbind clears them again. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws when an id is missing or the view has another
 * type. unbind can succeed once, because it clears target before nulling the fields and a second
 * call finds target null and throws IllegalStateException.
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

public class TrainRecordContrastAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private TrainRecordContrastAdapter.ItemViewHolder target;

  @UiThread
  public TrainRecordContrastAdapter$ItemViewHolder_ViewBinding(TrainRecordContrastAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.actualtvKg = Utils.findRequiredViewAsType(source, R.id.actualtv_kg, "field 'actualtvKg'", TextView.class);
    target.actualtvSum = Utils.findRequiredViewAsType(source, R.id.actualtv_sum, "field 'actualtvSum'", TextView.class);
    target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    // The status image is looked up under img_emg, not img_emoji as in the distance row holder.
    target.imgEmoji = Utils.findRequiredViewAsType(source, R.id.img_emg, "field 'imgEmoji'", ImageView.class);
    target.aHintView = Utils.findRequiredViewAsType(source, R.id.a_hint_view, "field 'aHintView'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainRecordContrastAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the null check above.
    this.target = null;

    target.actualtvKg = null;
    target.actualtvSum = null;
    target.tvKg = null;
    target.tvSum = null;
    target.imgEmoji = null;
    target.aHintView = null;
    target.hintView = null;
  }
}
