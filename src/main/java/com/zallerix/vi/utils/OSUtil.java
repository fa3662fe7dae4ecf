/*
 * Returns the API level parsed from Build.VERSION.SDK, or 0 when parsing fails.
 */
package com.zallerix.vi.utils;

import android.os.Build;

public class OSUtil  {

	public static int getAndroidOSVersion() {
		@SuppressWarnings("deprecation")
		int osVersion = 0;
		try {
			osVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return osVersion;
	}

}
