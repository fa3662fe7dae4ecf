/*
 * Binds the scanner screen's title bar views and its ZBarView into fields of a
 * ScannerQRCodeActivity, and nulls them again on unbind. The one-argument constructor searches the
 * activity window's decor view, so the layout must already be set; the two-argument one takes any
 * root view. Each lookup throws if its id is missing from the layout or the view has another type.
 * unbind clears the target reference before the fields, so a second call on the same binding
 * throws IllegalStateException instead of clearing twice.
 */
package com.zallerix.vi.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.zallerix.vi.R;

/**
 * 扫一扫ViewBinding
 */

public class ScannerQRCodeActivity_ViewBinding implements Unbinder {
    private ScannerQRCodeActivity target;

    @UiThread
    public ScannerQRCodeActivity_ViewBinding(ScannerQRCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScannerQRCodeActivity_ViewBinding(ScannerQRCodeActivity target, View source) {
        this.target = target;

        target.goback = Utils.findRequiredViewAsType(source, R.id.goback, "field 'goback'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        // The layout must contain a ZBarView with id zbarview, or construction fails here.
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goback = null;
        target.title = null;
        target.photo = null;
        target.titleLayout = null;
        target.mQRCodeView = null;
    }
}
