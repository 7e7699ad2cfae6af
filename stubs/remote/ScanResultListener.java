/*
 * Stand-in for the vendored door-lock SDK's ScanResultListener:
 * the end of a scan for one lock, found or timed out.
 */
package remote;

import com.dorsario.lock.library.scan.ScanDevice;

public interface ScanResultListener {

    void onDeviceFound(ScanDevice scanDevice);

    void onTimeout();
}
