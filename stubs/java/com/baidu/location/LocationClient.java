// Stand-in for the Baidu location SDK class com.baidu.location.LocationClient: not served by any
// registry; the app reaches it through utils/BaiDuUtils.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device and reports to its listeners on the main thread. There is no positioning
 * service here, so every answer is a {@link BDLocation} without a fix (type
 * {@link BDLocation#TypeCriteriaException}, no address). With a scan span of 1000 ms or more the
 * client answers again every span until {@link #stop()}; otherwise it answers once per start or
 * request.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation noFix = new BDLocation(BDLocation.TypeCriteriaException, null, null, null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(noFix);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        // Answers come on the main thread, so the client needs no more of the context than that it
        // exists.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for one more answer while started; returns false when the client is stopped.
     */
    public boolean requestLocation() {
        if (!started) {
            return false;
        }
        handler.removeCallbacks(locate);
        handler.post(locate);
        return true;
    }
}
