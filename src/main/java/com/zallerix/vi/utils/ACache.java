/*
 * Stores each value as a UTF-8 file in an "ACache" folder under the context's cache directory,
 * naming the file by the key's hashCode in decimal. get builds a new instance on every call, so
 * instances share nothing but that folder. The static helpers use the keys "token", "userId",
 * "user" and "city". Reads return null when the file is absent or cannot be read. Because the
 * folder lives in the cache directory, Android may delete it when storage runs low.
 */
package com.zallerix.vi.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.zallerix.vi.bean.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A small disk cache of strings, one file a key under the app's cache folder; it keeps the
 * signed-in user, its token and id, and the city.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Runs on every get call; if the folder already exists, mkdirs just returns false.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // Keys map to files by hash, so keys with equal hashes share one file; "Aa" and "BB" both
        // hash to 2112.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key.hashCode() + ""))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only logged, and the caller is not told.
            LogUtil.e("ACache", e.getMessage());
        }
    }

    public String getAsString(String key) {
        File file = new File(dir, key.hashCode() + "");
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop keeps reading until it is
            // full, since a single read may return fewer bytes.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            // A read error looks to callers the same as a missing key.
            return null;
        }
    }

    /**
     * Deletes every stored file, token and user included; the folder itself stays.
     */
    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static String getToken(Context context) {
        String token = get(context).getAsString("token");
        // Absent values become the empty string, so callers of getToken and getUserId never
        // receive null.
        return token == null ? "" : token;
    }

    public static void setToken(Context context, String token) {
        get(context).put("token", token);
    }

    public static String getUserId(Context context) {
        String id = get(context).getAsString("userId");
        return id == null ? "" : id;
    }

    public static void setUserId(Context context, String userId) {
        get(context).put("userId", userId);
    }

    public static User getUser(Context context) {
        // With no user stored, the string is null, and Gson returns null for null input, so
        // callers get null rather than an exception.
        return new Gson().fromJson(get(context).getAsString("user"), User.class);
    }

    public static void setUser(Context context, String userJson) {
        get(context).put("user", userJson);
    }

    public static String getCity(Context context) {
        // Unlike the token and id getters, this returns null when no city is stored.
        return get(context).getAsString("city");
    }

    public static void setCity(Context context, String city) {
        get(context).put("city", city);
    }
}
