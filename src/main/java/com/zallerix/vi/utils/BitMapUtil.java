/*
 * Writes a bitmap as a JPEG at quality 80 into the root of external storage, through a lazily
 * created, unsynchronized singleton that holds no state. compressAndSaveBitmapToSDCard joins
 * getSDCardPath's directory with the given name, creates the file and returns it.
 */
package com.zallerix.vi.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitMapUtil {

    private static BitMapUtil bmu = null;

    private BitMapUtil() {

    }

    public static BitMapUtil getInstance() {
        if (bmu == null) {
            bmu = new BitMapUtil();
        }
        return bmu;
    }

    public File compressAndSaveBitmapToSDCard(
            Bitmap rawBitmap, String fileName) {
        String saveFilePaht = getSDCardPath() + File.separator + fileName;
        File saveFile = new File(saveFilePaht);
        // An existing file is never overwritten; the method then returns null, the same result as
        // an IOException.
        if (!saveFile.exists()) {
            try {
                saveFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                if (fileOutputStream != null) {
                    rawBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                return saveFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise null.
     */
    private static String getSDCardPath() {
        String SDCardPath = null;
        boolean IsSDcardExist =
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (IsSDcardExist) {
            SDCardPath = Environment.getExternalStorageDirectory().toString();
        }
        return SDCardPath;
    }
}
