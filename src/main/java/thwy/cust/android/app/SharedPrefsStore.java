/*
 * Implements KeyValueStore by passing each call to the one SharedPreferences instance opened under
 * the given name at construction. Writes go through a fresh editor each time, and reads supply the
 * fixed defaults the interface promises.
 */
package thwy.cust.android.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * KeyValueStore kept in one private SharedPreferences file.
 */
public class SharedPrefsStore implements KeyValueStore {
    private final SharedPreferences prefs;

    public SharedPrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the value, but a failed disk write is not reported to the caller.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }
}
