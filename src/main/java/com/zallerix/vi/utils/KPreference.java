/*
 * Wraps the private "k_preference" file with get and put overloads per type; Java picks the
 * overload from the type of the default value or the value passed. Each put and clear commits with
 * apply, so the change is visible in memory at once and written to disk in the background. Reading
 * a key with a different type than was stored makes SharedPreferences throw ClassCastException.
 */
package com.zallerix.vi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed access to the app's shared preferences. */
public class KPreference {
    private final SharedPreferences sp;

    public KPreference(Context context) {
        sp = context.getSharedPreferences("k_preference", Context.MODE_PRIVATE);
    }

    public String get(String key, String def) {
        return sp.getString(key, def);
    }

    public int get(String key, int def) {
        return sp.getInt(key, def);
    }

    /**
     * An int literal selects the int overload, so a long key needs a long default such as 0L.
     */
    public long get(String key, long def) {
        return sp.getLong(key, def);
    }

    public boolean get(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this preferences file, not only the keys written through this class.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
