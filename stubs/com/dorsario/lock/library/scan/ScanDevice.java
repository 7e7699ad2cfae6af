/*
 * Stand-in for the vendored door-lock SDK's ScanDevice (the lock library is not served), a plain
 * stand-in for a scanned Bluetooth lock: its signal level c() and the time it was last seen e(),
 * in milliseconds.
 */
package com.dorsario.lock.library.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanDevice implements Parcelable {
    private final int level;
    private final long time;

    private ScanDevice(Parcel in) {
        this.level = in.readInt();
        this.time = in.readLong();
    }

    public int c() {
        return level;
    }

    public long e() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(level);
        dest.writeLong(time);
    }

    public static final Parcelable.Creator<ScanDevice> CREATOR = new Parcelable.Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel source) {
            return new ScanDevice(source);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };
}
