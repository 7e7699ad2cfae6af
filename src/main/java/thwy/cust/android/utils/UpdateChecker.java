/*
 * Keeps the Context it is built with and, on check(), logs the installed version name from AppInfo
 * under the UpdateChecker tag; nothing is fetched or returned.
 */
package thwy.cust.android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the app's update check: the project names no update server or download, so check()
 * only logs the installed version and offers no update.
 */
public class UpdateChecker {
    private final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void check() {
        Log.i("UpdateChecker", "installed version " + AppInfo.getVersionName(context) + ", no update source");
    }
}
