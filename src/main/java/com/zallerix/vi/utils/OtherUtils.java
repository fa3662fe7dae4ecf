package com.zallerix.vi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class OtherUtils {
    /** A new file in the app's picture directory for the camera to write a shot into. */
    public static File createFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
    }
}
