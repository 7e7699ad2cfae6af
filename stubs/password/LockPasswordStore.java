/*
 * Stand-in for the vendored door-lock SDK's lock password store:
 * a lock's password kept in the SDK's shared preferences, keyed by lock address.
 */
package password;

import android.content.Context;
import android.content.SharedPreferences;

public class LockPasswordStore {
    private static LockPasswordStore sInstance;

    private final SharedPreferences mPrefs;

    private LockPasswordStore(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("terminus_lock_password", Context.MODE_PRIVATE);
    }

    public static synchronized LockPasswordStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LockPasswordStore(context);
        }
        return sInstance;
    }

    public void savePassword(String lockAddress, String password) {
        mPrefs.edit().putString(lockAddress, password).apply();
    }
}
