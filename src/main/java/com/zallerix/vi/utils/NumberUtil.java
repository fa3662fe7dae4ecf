/*
 * String.matches needs the whole string to match, so "13812345678x" fails; null or empty returns
 * false.
 */
package com.zallerix.vi.utils;

import android.text.TextUtils;

public class NumberUtil {
	public static boolean isMobileNO(String mobiles) {
		String telRegex = "[1][35478]\\d{9}";// "[1]"代表第1位为数字1，"[35478]"代表第二位可以取数字3、5、4、7、8中的一个，"\\d{9}"代表后面是0～9的数字，有九位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);

	}
}
