/*
 * Holds three coordinate-type names and a shared, mutable array of five increasing float
 * coefficients.
 */
package com.zallerix.vi.utils;

public class Utils {
    // 百度地图坐标的三种类型
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_BD09LL = "bd09ll";

    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f}; // 推算系数,随着级别增加

}
