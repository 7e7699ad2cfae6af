/*
 * Typed put and get pairs, one per value type; only the boolean getter lets the caller choose the
 * answer for a key that was never written.
 */
package thwy.cust.android.app;

/**
 * A persistent store of named values. A getter without a default answers null, 0 or 0L for a key
 * that was never written.
 */
public interface KeyValueStore {

    void putString(String key, String value);

    String getString(String key);

    void putInt(String key, int value);

    int getInt(String key);

    void putBoolean(String key, boolean value);

    boolean getBoolean(String key, boolean defValue);

    void putLong(String key, long value);

    long getLong(String key);
}
