/*
 * Gson model of a lock scan report. It holds a default entry with an error code and an average
 * Bluetooth strength, a list of scanned devices by MAC and RSSI, and a list of suggested locks by
 * integer lock type and average strength.
 */
package thwy.cust.android.tsl.pass.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LockScanResult {
	/**
	 * "default" is a Java keyword, so the JSON key is mapped onto a field with a different name.
	 */
	@SerializedName("default")
    public ErrorReport defaultCategory;

    @SerializedName("list")
    public List<ScannedDevice> devices;

    @SerializedName("suggest")
    public List<SuggestedLock> suggestions;


    public static class ScannedDevice {
    	@SerializedName("mac")
        public String mac;

        /**
         * 蓝牙信号强度
         */
    	@SerializedName("rssi")
        public double rssi;
    }

    public static class SuggestedLock {
    	@SerializedName("LockType")
        public int lockType;

        /**
         * 蓝牙信号强度
         */
    	@SerializedName("BlueAvg")
        public double blueAvg;
    }

    public static class ErrorReport {

    	@SerializedName("error")
        public int error;

        /**
         * 蓝牙信号强度
         */
    	@SerializedName("BlueAvg")
        public double blueAvg;
    }
}
