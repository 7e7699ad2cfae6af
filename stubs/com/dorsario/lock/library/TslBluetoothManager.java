/*
 * Stand-in for the vendored door-lock SDK's TslBluetoothManager, and a plain stand-in for the
 * Bluetooth lock device: there is no lock to connect to, so nothing is ever opening and every open
 * attempt fails as "lock not found" (110003, the SDK's own code for that).
 */
package com.dorsario.lock.library;

import android.content.Context;

public class TslBluetoothManager {
    private static TslBluetoothManager sInstance;

    private TslBluetoothManager() {
    }

    public static synchronized TslBluetoothManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TslBluetoothManager();
        }
        return sInstance;
    }

    public void init(boolean debug, boolean online) {
    }

    public boolean isOpening(String address) {
        return false;
    }

    public void cancelOpen(String address) {
    }

    public void openLock(String cipher, String userId, OpenLockCallback callback) {
        callback.onFail(110003);
    }
}
