package com.zallerix.vi.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zallerix.vi.bean.Photo;
import com.zallerix.vi.bean.PhotoFolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Reads the device's pictures from the media store, newest first. */
public class PhotoUtils {
    private static final String ALL_PHOTO = "所有图片";

    /**
     * Returns the folders by name: "所有图片" holds every picture, and each picture is also in the
     * folder named after its parent directory.
     */
    public static Map<String, PhotoFolder> getPhotos(Context context) {
        Map<String, PhotoFolder> folders = new HashMap<>();
        PhotoFolder all = new PhotoFolder();
        folders.put(ALL_PHOTO, all);
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return folders;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            Photo photo = new Photo(path);
            all.getPhotoList().add(photo);
            String dirName = new File(path).getParentFile().getName();
            if (!folders.containsKey(dirName)) {
                folders.put(dirName, new PhotoFolder());
            }
            folders.get(dirName).getPhotoList().add(photo);
        }
        cursor.close();
        return folders;
    }
}
