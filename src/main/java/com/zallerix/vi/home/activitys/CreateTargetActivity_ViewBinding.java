/*
 * Connects each view field of CreateTargetActivity to its view in the inflated layout, and later
 * disconnects them. The constructor looks every id up under a root view (the activity's decor view
 * when only the activity is given) and casts it to the field's type. unbind nulls the same fields
 * and may run only once per instance.
 */
package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class CreateTargetActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private CreateTargetActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set;
   * CreateTargetActivity.onCreate calls setContentView before binding.
   */
  @UiThread
  public CreateTargetActivity_ViewBinding(CreateTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTargetActivity_ViewBinding(CreateTargetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing under
    // source or the view has another type, so a layout mismatch fails at bind time instead of as a
    // later null field.
    target.closeA = Utils.findRequiredViewAsType(source, R.id.close_a, "field 'closeA'", ImageView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tims30 = Utils.findRequiredViewAsType(source, R.id.tims_30, "field 'tims30'", RadioButton.class);
    target.tims60 = Utils.findRequiredViewAsType(source, R.id.tims_60, "field 'tims60'", RadioButton.class);
    target.tims90 = Utils.findRequiredViewAsType(source, R.id.tims_90, "field 'tims90'", RadioButton.class);
    target.timsGroup = Utils.findRequiredViewAsType(source, R.id.tims_group, "field 'timsGroup'", RadioGroup.class);
    target.typeWeight = Utils.findRequiredViewAsType(source, R.id.type_weight, "field 'typeWeight'", RadioButton.class);
    target.typeDk = Utils.findRequiredViewAsType(source, R.id.type_dk, "field 'typeDk'", RadioButton.class);
    target.typePower = Utils.findRequiredViewAsType(source, R.id.type_power, "field 'typePower'", RadioButton.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", RadioGroup.class);
    target.targetUp = Utils.findRequiredViewAsType(source, R.id.target_up, "field 'targetUp'", RadioButton.class);
    target.targetDown = Utils.findRequiredViewAsType(source, R.id.target_down, "field 'targetDown'", RadioButton.class);
    target.inputWeight = Utils.findRequiredViewAsType(source, R.id.input_weight, "field 'inputWeight'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.targetWeightGroup = Utils.findRequiredViewAsType(source, R.id.target_weight_group, "field 'targetWeightGroup'", RadioGroup.class);
    target.inputTrainTims = Utils.findRequiredViewAsType(source, R.id.input_train_tims, "field 'inputTrainTims'", EditText.class);
    target.trainTimeGroup = Utils.findRequiredViewAsType(source, R.id.train_time_group, "field 'trainTimeGroup'", LinearLayout.class);
    target.inputPbgltx = Utils.findRequiredViewAsType(source, R.id.input_pbgltx, "field 'inputPbgltx'", EditText.class);
    target.trainTypeKg1 = Utils.findRequiredViewAsType(source, R.id.train_type_kg1, "field 'trainTypeKg1'", RadioButton.class);
    target.trainTypeLb1 = Utils.findRequiredViewAsType(source, R.id.train_type_lb1, "field 'trainTypeLb1'", RadioButton.class);
    target.powerGroup1 = Utils.findRequiredViewAsType(source, R.id.power_group1, "field 'powerGroup1'", RadioGroup.class);
    target.inputGljhd = Utils.findRequiredViewAsType(source, R.id.input_gljhd, "field 'inputGljhd'", EditText.class);
    target.trainTypeKg2 = Utils.findRequiredViewAsType(source, R.id.train_type_kg2, "field 'trainTypeKg2'", RadioButton.class);
    target.trainTypeLb2 = Utils.findRequiredViewAsType(source, R.id.train_type_lb2, "field 'trainTypeLb2'", RadioButton.class);
    target.powerGroup2 = Utils.findRequiredViewAsType(source, R.id.power_group2, "field 'powerGroup2'", RadioGroup.class);
    target.inputYtxs = Utils.findRequiredViewAsType(source, R.id.input_ytxs, "field 'inputYtxs'", EditText.class);
    target.inputYwjf = Utils.findRequiredViewAsType(source, R.id.input_ywjf, "field 'inputYwjf'", EditText.class);
    target.powerUpLayout = Utils.findRequiredViewAsType(source, R.id.power_up_layout, "field 'powerUpLayout'", LinearLayout.class);
    target.colorff2366 = Utils.findRequiredViewAsType(source, R.id.colorff2366, "field 'colorff2366'", TextView.class);
    target.color8d4de8 = Utils.findRequiredViewAsType(source, R.id.color8d4de8, "field 'color8d4de8'", TextView.class);
    target.color6859ea = Utils.findRequiredViewAsType(source, R.id.color6859ea, "field 'color6859ea'", TextView.class);
    target.color55b2ba = Utils.findRequiredViewAsType(source, R.id.color55b2ba, "field 'color55b2ba'", TextView.class);
    target.color0b78e3 = Utils.findRequiredViewAsType(source, R.id.color0b78e3, "field 'color0b78e3'", TextView.class);
    target.color73d321 = Utils.findRequiredViewAsType(source, R.id.color73d321, "field 'color73d321'", TextView.class);
    target.colorface15 = Utils.findRequiredViewAsType(source, R.id.colorface15, "field 'colorface15'", TextView.class);
    // colorGroup is the last lookup; until the constructor returns, the activity's listener setup
    // in initChoseColor must not run, which holds because onCreate binds first.
    target.colorGroup = Utils.findRequiredViewAsType(source, R.id.color_group, "field 'colorGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTargetActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. After this, any listener or
    // method that still reads them, such as the ones set up in initChoseType or createSmallTarget,
    // would hit null.
    target.closeA = null;
    target.tvCreate = null;
    target.titleLayout = null;
    target.tims30 = null;
    target.tims60 = null;
    target.tims90 = null;
    target.timsGroup = null;
    target.typeWeight = null;
    target.typeDk = null;
    target.typePower = null;
    target.typeGroup = null;
    target.targetUp = null;
    target.targetDown = null;
    target.inputWeight = null;
    target.textView = null;
    target.targetWeightGroup = null;
    target.inputTrainTims = null;
    target.trainTimeGroup = null;
    target.inputPbgltx = null;
    target.trainTypeKg1 = null;
    target.trainTypeLb1 = null;
    target.powerGroup1 = null;
    target.inputGljhd = null;
    target.trainTypeKg2 = null;
    target.trainTypeLb2 = null;
    target.powerGroup2 = null;
    target.inputYtxs = null;
    target.inputYwjf = null;
    target.powerUpLayout = null;
    target.colorff2366 = null;
    target.color8d4de8 = null;
    target.color6859ea = null;
    target.color55b2ba = null;
    target.color0b78e3 = null;
    target.color73d321 = null;
    target.colorface15 = null;
    target.colorGroup = null;
  }
}
