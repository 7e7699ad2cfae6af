/*
 * Stand-in for the vendored door-lock SDK's DeviceScanner, a plain stand-in for the Bluetooth lock
 * device scan: no radio is used and no lock is ever found, so each scan ends in onTimeout on the
 * main thread once its time is up.
 */
package remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DeviceScanner {
    private static DeviceScanner sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private DeviceScanner() {
    }

    public static synchronized DeviceScanner getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceScanner();
        }
        return sInstance;
    }

    public void scan(long timeout, String address, final ScanResultListener listener) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onTimeout();
            }
        }, timeout);
    }
}
