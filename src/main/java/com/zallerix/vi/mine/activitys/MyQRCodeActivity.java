/*
 * Renders the signed-in user's id as a 400 by 400 pixel QR image and shows it beside the user's
 * nickname. The back button closes the screen. The id and the nickname are both read from the
 * local cache once in onCreate, so a change made after the screen opens does not show until it is
 * opened again.
 */
package com.zallerix.vi.mine.activitys;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zallerix.vi.R;
import com.zallerix.vi.base.BaseActivity;
import com.zallerix.vi.utils.ACache;

/**
 * Shows the user's code (the user id as a QR code) for a student to scan with
 * ScannerQRCodeActivity.
 */
public class MyQRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        findViewById(R.id.goback).setOnClickListener(this);
        ((TextView) findViewById(R.id.user_name)).setText(ACache.getUser(this).getData().getUser().getNickname());
        ((ImageView) findViewById(R.id.qr_code)).setImageBitmap(makeCode(ACache.getUserId(this), 400));
    }

    /**
     * Encodes text into a size-by-size matrix and copies it into a new bitmap one pixel at a time,
     * with set cells black and the rest white. If encoding fails it returns null, and
     * setImageBitmap(null) leaves the image view empty.
     */
    private static Bitmap makeCode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // This runs size times size setPixel calls on the calling thread. For 400 that is
            // 160000 calls during onCreate.
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.goback) {
            finish();
        }
    }
}
