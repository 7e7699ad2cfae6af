/*
 * Stand-in for the vendored door-lock SDK's KeyBean:
 * one door key. The SDK reads lockType (negative for a Bluetooth lock) and cipher; the app's key
 * list reads the type code i, the alias flag j, the alias f, the key id e and the name d.
 */
package com.dorsario.lock.sdk.key.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyBean implements Parcelable {
    public int lockType;
    public String cipher;
    public int i;
    public boolean j;
    public String f;
    public String e;
    public String d;

    private KeyBean(Parcel in) {
        lockType = in.readInt();
        cipher = in.readString();
        i = in.readInt();
        j = in.readByte() != 0;
        f = in.readString();
        e = in.readString();
        d = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lockType);
        dest.writeString(cipher);
        dest.writeInt(i);
        dest.writeByte(j ? (byte) 1 : (byte) 0);
        dest.writeString(f);
        dest.writeString(e);
        dest.writeString(d);
    }

    public static final Parcelable.Creator<KeyBean> CREATOR = new Parcelable.Creator<KeyBean>() {
        @Override
        public KeyBean createFromParcel(Parcel source) {
            return new KeyBean(source);
        }

        @Override
        public KeyBean[] newArray(int size) {
            return new KeyBean[size];
        }
    };
}
