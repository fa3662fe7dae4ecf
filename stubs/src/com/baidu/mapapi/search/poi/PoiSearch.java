// Stand-in for the Baidu map SDK's PoiSearch: a nearby search over the place list in Places.
// A place matches when its name, address or category contains the keyword and it lies within
// the radius of the centre; matches come nearest first, a page at a time, delivered to the
// listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final List<PoiInfo> found = new ArrayList<>();
        final LatLng centre = option.location;
        for (String line : Places.LIST) {
            String[] f = line.split("\\|");
            PoiInfo p = new PoiInfo();
            p.name = f[0];
            p.address = f[1];
            p.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            boolean matches = p.name.contains(option.keyword) || p.address.contains(option.keyword) || f[2].contains(option.keyword);
            if (matches && distance(centre, p.location) <= option.radius) {
                found.add(p);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.location), distance(centre, b.location));
            }
        });
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(found.size(), from + option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** Metres between two points on the earth's surface (haversine). */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
