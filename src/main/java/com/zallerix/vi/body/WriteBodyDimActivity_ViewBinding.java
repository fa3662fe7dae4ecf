/*
 * Connects the activity's @BindView fields to the views in its layout and clears them again. The
 * constructor looks up each id under source and stores the typed view in the matching field.
 * unbind nulls those fields and its own target reference, so it can succeed only once.
 */
package com.zallerix.vi.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerix.vi.R;

public class WriteBodyDimActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are bound; it is null once unbind has run.
     */
    private WriteBodyDimActivity target;

    @UiThread
    public WriteBodyDimActivity_ViewBinding(WriteBodyDimActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteBodyDimActivity_ViewBinding(WriteBodyDimActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails with an error
        // naming the field from the quoted text, so layout ids and field types must match.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        target.inputTz = Utils.findRequiredViewAsType(source, R.id.input_tz, "field 'inputTz'", TextView.class);
        target.tzldithint = Utils.findRequiredViewAsType(source, R.id.tzldithint, "field 'tzldithint'", TextView.class);
        target.inputTzl = Utils.findRequiredViewAsType(source, R.id.input_tzl, "field 'inputTzl'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.inputZBw = Utils.findRequiredViewAsType(source, R.id.input_z_bw, "field 'inputZBw'", TextView.class);
        target.inputYBw = Utils.findRequiredViewAsType(source, R.id.input_y_bw, "field 'inputYBw'", TextView.class);
        target.inputZDtw = Utils.findRequiredViewAsType(source, R.id.input_z_dtw, "field 'inputZDtw'", TextView.class);
        target.inputYDtw = Utils.findRequiredViewAsType(source, R.id.input_y_dtw, "field 'inputYDtw'", TextView.class);
        target.inputZXtw = Utils.findRequiredViewAsType(source, R.id.input_z_xtw, "field 'inputZXtw'", TextView.class);
        target.inputYXtw = Utils.findRequiredViewAsType(source, R.id.input_y_xtw, "field 'inputYXtw'", TextView.class);
        target.inputJw = Utils.findRequiredViewAsType(source, R.id.input_jw, "field 'inputJw'", TextView.class);
        target.inputXw = Utils.findRequiredViewAsType(source, R.id.input_xw, "field 'inputXw'", TextView.class);
        target.inputYw = Utils.findRequiredViewAsType(source, R.id.input_yw, "field 'inputYw'", TextView.class);
        target.inputTw = Utils.findRequiredViewAsType(source, R.id.input_tw, "field 'inputTw'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WriteBodyDimActivity target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's bound fields stay null until they are bound again.
        target.tvSave = null;
        target.tvDate = null;
        target.imgEdit = null;
        target.inputTz = null;
        target.tzldithint = null;
        target.inputTzl = null;
        target.imgSex = null;
        target.inputZBw = null;
        target.inputYBw = null;
        target.inputZDtw = null;
        target.inputYDtw = null;
        target.inputZXtw = null;
        target.inputYXtw = null;
        target.inputJw = null;
        target.inputXw = null;
        target.inputYw = null;
        target.inputTw = null;
    }
}
