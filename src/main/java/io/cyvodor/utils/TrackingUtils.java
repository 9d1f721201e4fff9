package io.cyvodor.utils;

import android.content.Context;

import java.util.Map;

/**
 * Reports ad and first-run events to the tracking server, each on its own thread.
 */
public class TrackingUtils {
    private static TrackingUtils instance;
    private final Context context;
    private final DeviceInfo deviceInfo;

    private TrackingUtils(Context context) {
        this.context = context;
        this.deviceInfo = new DeviceInfo(context);
    }

    /**
     * The one instance; the first call also reports the first run.
     */
    public static synchronized TrackingUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TrackingUtils(context.getApplicationContext());
            new Thread(new FirstRunReporter(instance)).start();
        }
        return instance;
    }

    public void logAd(String action, String category, String label, Map extras) {
        new Thread(new EventReporter(this, action, category, label, extras)).start();
    }

    static Context getContext(TrackingUtils trackingUtils) {
        return trackingUtils.context;
    }

    static DeviceInfo getDeviceInfo(TrackingUtils trackingUtils) {
        return trackingUtils.deviceInfo;
    }
}
