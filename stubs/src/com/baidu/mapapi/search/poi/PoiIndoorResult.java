// Stand-in for the Baidu map SDK's PoiIndoorResult (the stand-in search never gives one).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
