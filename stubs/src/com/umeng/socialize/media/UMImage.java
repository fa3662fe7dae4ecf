package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in for the Umeng social SDK's shared image: a URL or a bitmap. */
public class UMImage {
    private final String description;

    public UMImage(Context context, String url) {
        description = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        description = "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Override
    public String toString() {
        return "image " + description;
    }
}
