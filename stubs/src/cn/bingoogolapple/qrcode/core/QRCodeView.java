// Stand-in for the QR scanner view of bga-qrcode-core (cn.bingoogolapple.qrcode.core): no camera
// here; "spotting" decodes the image file named by the system property "vi.qrcode.image" with zxing.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOpen;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        cameraOpen = false;
    }

    /** Decodes the configured image and reports its text; with no camera or no image, an error; no code found reports nothing. */
    public void startSpotAndShowRect() {
        Bitmap bitmap = null;
        try (InputStream in = new FileInputStream(System.getProperty("vi.qrcode.image", ""))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // no image: as a camera that does not open
        }
        if (!cameraOpen || bitmap == null) {
            delegate.onScanQRCodeOpenCameraError();
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
            delegate.onScanQRCodeSuccess(text);
        } catch (Exception e) {
            // nothing readable in view: keep "scanning"
        }
    }

    public void onDestroy() {
        cameraOpen = false;
    }
}
