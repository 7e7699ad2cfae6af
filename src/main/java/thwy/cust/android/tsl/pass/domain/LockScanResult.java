package thwy.cust.android.tsl.pass.domain;

import cf.c_2;

import java.util.List;

/**
 * All fields are public and start unset, so devices and suggestions stay null unless filled and
 * callers must check before iterating.
 */
public class LockScanResult {
	@c_2(a = "default")
    public ErrorReport defaultCategory;

    @c_2(a = "list")
    public List<ScannedDevice> devices;

    @c_2(a = "suggest")
    public List<SuggestedLock> suggestions;


    public static class ScannedDevice {
    	@c_2(a = "mac")
        public String mac;

        /**
         * 蓝牙信号强度
         */
    	@c_2(a = "rssi")
        public double rssi;
    }

    public static class SuggestedLock {
    	@c_2(a = "LockType")
        public int lockType;

        /**
         * 蓝牙信号强度
         */
    	@c_2(a = "BlueAvg")
        public double blueAvg;
    }

    public static class ErrorReport {

    	@c_2(a = "error")
        public int error;

        /**
         * 蓝牙信号强度
         */
    	@c_2(a = "BlueAvg")
        public double blueAvg;
    }
}
