// Stand-in for the Baidu location SDK's LocationClient. There is no device here: the position
// comes from the system property "vi.location" as "latitude,longitude,city"; without it the fix
// reports TypeServerError. start() delivers one fix to each listener on the main thread, unless
// stop() comes first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable delivery = new Runnable() {
        @Override
        public void run() {
            BDLocation fix = currentFix();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.post(delivery);
    }

    public void stop() {
        handler.removeCallbacks(delivery);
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
