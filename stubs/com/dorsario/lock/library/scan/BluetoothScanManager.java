/*
 * Stand-in for the vendored door-lock SDK's BluetoothScanManager, and a plain stand-in for the
 * Bluetooth lock device scan: no radio is used, so a scan runs and finds no lock.
 */
package com.dorsario.lock.library.scan;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BluetoothScanManager {
    private static BluetoothScanManager sInstance;

    private boolean mScanning;

    private BluetoothScanManager() {
    }

    public static synchronized BluetoothScanManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BluetoothScanManager();
        }
        return sInstance;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public void startScan() {
        mScanning = true;
    }

    public void stopScan() {
        mScanning = false;
    }

    public List<ScanDevice> getScanDevices() {
        return new ArrayList<>();
    }

    public void removeDevice(String address) {
    }
}
