/*
 * Wraps a KeyBean together with a LockCategory derived from it, a settable ScanDevice and a
 * selection flag. equals and hashCode come from getIdentity, so wrappers of different KeyBean
 * objects with the same identity are equal, which TslSectionWrapKeys.putKey relies on. Natural
 * ordering compares the c() values of the two scan devices, so both sides need a scan device
 * before sorting.
 */
package thwy.cust.android.tsl.pass.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.dorsario.lock.library.scan.ScanDevice;
import com.dorsario.lock.sdk.key.bean.KeyBean;

public class TslWraperKey implements Parcelable,Comparable {
    private final KeyBean keyBean;
    private final LockCategory category;
    private ScanDevice scanDevice;
    private boolean selected;

    @Override
    public int compareTo(@NonNull Object another) {
        return compareSignal((TslWraperKey) another);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TslWraperKey key = (TslWraperKey) o;

        return getIdentity().equals(key.getIdentity());

    }

    @Override
    public int hashCode() {
        return getIdentity().hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TslWraperKey(KeyBean keyBean) {
        this.keyBean = keyBean;
        // The category is computed once here from the KeyBean's current i.
        this.category = LockCategory.fromKeyBean(keyBean);
    }


    /**
     * Returns f when j is true and e otherwise. A null result makes equals and hashCode throw
     * NullPointerException.
     */
    public String getIdentity() {
        return keyBean.j ? keyBean.f : keyBean.e;
    }


    public LockCategory getCategory() {
        return category;
    }

    public KeyBean getKeyBean() {
        return keyBean;
    }

    public ScanDevice getScanDevice() {
        return scanDevice;
    }

    public void setScanDevice(ScanDevice scanDevice) {
        this.scanDevice = scanDevice;
    }

    public String getName() {
        return keyBean.d;
    }

    /**
     * 是否有别名
     */
    public boolean hasAlias() {
        return keyBean.j;
    }

    public String getAlias() {
        return keyBean.f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.keyBean, flags);
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeParcelable(this.scanDevice, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order they were written. scanDevice comes back null if it was null
     * when written.
     */
    protected TslWraperKey(Parcel in) {
        this.keyBean = in.readParcelable(KeyBean.class.getClassLoader());
        int tmpCategory = in.readInt();
        this.category = tmpCategory == -1 ? null : LockCategory.values()[tmpCategory];
        this.scanDevice = in.readParcelable(ScanDevice.class.getClassLoader());
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TslWraperKey> CREATOR = new Parcelable.Creator<TslWraperKey>() {
        @Override
        public TslWraperKey createFromParcel(Parcel source) {
            return new TslWraperKey(source);
        }

        @Override
        public TslWraperKey[] newArray(int size) {
            return new TslWraperKey[size];
        }
    };


    /**
     * Subtracts the c() values, so the result is positive when this key's value is greater.
     * Neither scanDevice may be null.
     */
    public int compareSignal(@NonNull TslWraperKey another) {
        return this.scanDevice.c() - another.scanDevice.c();
    }
}
