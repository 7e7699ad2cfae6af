/*
 * Gives callers a door type, a nearby-reader type and a Bluetooth check. init only reports whether
 * the device has a Bluetooth adapter.
 */
package thwy.cust.android.service;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

/**
 * Bluetooth door opening, with only what its callers use: MainActivity.initOneKeyControl prepares
 * it (its OpenDoorCallback shows the result), MainPresenter keeps it, and the door presenter holds
 * the doors (Item) the user may open.
 */
public class DoorService {

    /** A door the user may open. */
    public static class Item {
    }

    /** A door reader found nearby. */
    public static class BleDevice {
    }

    /** Prepares the service; false when the device has no Bluetooth. */
    public boolean init(Context context) {
        // getDefaultAdapter returns null on hardware without Bluetooth, so this returns false
        // there. It neither turns Bluetooth on nor checks that it is enabled.
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /** Receives the result of an opening: 0 means the door opened. */
    public void onResult(int result) {
    }
}
