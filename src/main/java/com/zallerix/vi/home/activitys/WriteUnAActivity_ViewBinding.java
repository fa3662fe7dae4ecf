package com.zallerix.vi.home.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;
import com.zallerix.vi.views.ClearEditText;

public class WriteUnAActivity_ViewBinding implements Unbinder {
  private WriteUnAActivity target;

  @UiThread
  public WriteUnAActivity_ViewBinding(WriteUnAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteUnAActivity_ViewBinding(WriteUnAActivity target, View source) {
    this.target = target;

    target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvFastReadRecord = Utils.findRequiredViewAsType(source, R.id.tv_fast_read_record, "field 'tvFastReadRecord'", TextView.class);
    target.tvFzdw = Utils.findRequiredViewAsType(source, R.id.tv_fzdw, "field 'tvFzdw'", TextView.class);
    target.showGroupLayout = Utils.findRequiredViewAsType(source, R.id.show_group_layout, "field 'showGroupLayout'", LinearLayout.class);
    target.tvAddOnegroup = Utils.findRequiredViewAsType(source, R.id.tv_add_onegroup, "field 'tvAddOnegroup'", Button.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.qcTv = Utils.findRequiredViewAsType(source, R.id.qc_tv, "field 'qcTv'", TextView.class);
    target.inputBz = Utils.findRequiredViewAsType(source, R.id.input_bz, "field 'inputBz'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteUnAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goback = null;
    target.title = null;
    target.cancel = null;
    target.titleLayout = null;
    target.tvFastReadRecord = null;
    target.tvFzdw = null;
    target.showGroupLayout = null;
    target.tvAddOnegroup = null;
    target.tvSave = null;
    target.parentLayout = null;
    target.qcTv = null;
    target.inputBz = null;
  }
}
