// Stand-in for bga-qrcode-zbar's ZBarView (cn.bingoogolapple.qrcode.zbar): see QRCodeView.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * Decodes through the parent's zxing reading, not with ZBar as the library does.
 */
public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
