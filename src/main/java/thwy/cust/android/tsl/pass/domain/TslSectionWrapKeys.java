/*
 * Holds the keys of one LockCategory and tracks two flags. pending is set on construction and
 * cleared by clearPending; changed is set when putKey adds a new key and cleared by clearChanged.
 * isSyncNeeded and hasExpiredKey subtract each key's ScanDevice e() value from the current time,
 * so every key needs a scan device before they run. copy makes an independent instance through a
 * Parcel write and read.
 */
package thwy.cust.android.tsl.pass.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 钥匙按分类存放
 */
public class TslSectionWrapKeys implements Parcelable {
    private boolean pending;
    private boolean changed;
    private List<TslWraperKey> keys;
    private LockCategory category;

    public void clearPending() {
        pending = false;
    }

    public void clearChanged() {
        changed = false;
    }

    /**
     * Matching goes through TslWraperKey.equals, which compares identity strings. An equal key
     * already present is replaced at the same index and does not set changed; only a new key is
     * appended and sets changed.
     */
    public void putKey(TslWraperKey key) {
        if (keys.contains(key)) {
            keys.set(keys.indexOf(key), key);
        } else {
            keys.add(key);
            changed = true;
        }
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Keys are checked in list order and the first decisive key returns. A negative difference
     * returns true. A difference of at least 3000 on a key whose KeyBean i is 0 also returns true.
     * Otherwise a difference under 15000 returns false, and keys at 15000 or more are skipped.
     * Example: first key i 0, difference 4000, gives true; first key i 5, difference 2000, gives
     * false. An empty list returns true.
     */
    public boolean isSyncNeeded() {
        long now = System.currentTimeMillis();
        // thresholds on the time since the key's device was scanned, in milliseconds
        for (TslWraperKey key : getKeys()) {
            long dt = now - key.getScanDevice().e();
            if (dt < 0) {
                return true;
            } else if (dt >= 3000 && key.getKeyBean().i == 0) {
                return true;
            } else if (dt < 15000) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first key whose difference exceeds 15000; exactly 15000 does not count.
     * An empty list returns false.
     */
    public boolean hasExpiredKey() {
        long now = System.currentTimeMillis();
        for (TslWraperKey key : getKeys()) {
            if (now - key.getScanDevice().e() > 15000) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new section starts pending, with an empty list and changed false.
     */
    public TslSectionWrapKeys(LockCategory category) {
        this.keys = new ArrayList<>();
        this.category = category;
        this.pending = true;
    }

    public LockCategory getCategory() {
        return category;
    }

    public List<TslWraperKey> getKeys() {
        return keys;
    }

    /**
     * Needs at least one key, since keys.get(0) throws IndexOutOfBoundsException on an empty list.
     * Returns the largest c() value; for example, 3, 7 and 5 give 7.
     */
    public int getMaxSignalLevel() {
        int maxLevel = keys.get(0).getScanDevice().c();
        for (int i = 1; i < keys.size(); i++) {
            int level = keys.get(i).getScanDevice().c();
            if (level > maxLevel) {
                maxLevel = level;
            }
        }
        return maxLevel;
    }

    public String getDisplayName(Context context) {
        return LockCategory.getLabel(getCategory(), context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.pending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
        dest.writeTypedList(this.keys);
    }

    /**
     * Reads in the same order as writeToParcel. The ordinal maps back through values(), so
     * reordering the enum constants changes what a stored ordinal means.
     */
    protected TslSectionWrapKeys(Parcel in) {
        this.pending = in.readByte() != 0;
        this.changed = in.readByte() != 0;
        int tmpCategory = in.readInt();
        this.category = tmpCategory == -1 ? null : LockCategory.values()[tmpCategory];
        this.keys = in.createTypedArrayList(TslWraperKey.CREATOR);
    }

    public static final Parcelable.Creator<TslSectionWrapKeys> CREATOR = new Parcelable.Creator<TslSectionWrapKeys>() {
        @Override
        public TslSectionWrapKeys createFromParcel(Parcel source) {
            return new TslSectionWrapKeys(source);
        }

        @Override
        public TslSectionWrapKeys[] newArray(int size) {
            return new TslSectionWrapKeys[size];
        }
    };

    /**
     * Rewinding to position 0 makes the read start at the first written byte; without it the read
     * would begin at the end of the data. The pooled parcel is recycled once the copy is built.
     */
    public TslSectionWrapKeys copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TslSectionWrapKeys t = new TslSectionWrapKeys(parcel);
        parcel.recycle();
        return t;
    }
}
