// Stand-in for the Baidu location SDK's LocationClient. There is no device here: the position
// comes from the system property "vi.location" as "latitude,longitude,city"; without it the fix
// reports TypeServerError. start() delivers one fix to each listener on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BDLocation fix = currentFix();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    static BDLocation currentFix() {
        String setting = System.getProperty("vi.location", "");
        String[] parts = setting.split(",");
        if (parts.length < 3) {
            return new BDLocation(BDLocation.TypeServerError, 0, 0, null);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), parts[2].trim());
    }
}
