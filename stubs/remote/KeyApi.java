/*
 * Stand-in for the vendored door-lock SDK's KeyApi, which talks to the lock maker's key server
 * (fetching a user's keys, opening a gate remotely). That server can't be had and commands the
 * gates, so this stand-in sends nothing: every request fails, reported to the callback if one is
 * given.
 */
package remote;

import android.content.Context;

import com.dorsario.lock.sdk.key.bean.KeyBean;
import com.dorsario.lock.sdk.key.bean.VillageBean;

import java.util.ArrayList;

public class KeyApi {
    private static final int NO_SERVER = -1;

    public static void fetchKeys(Context context, ApiCallback<ArrayList<VillageBean>> callback) {
        if (callback != null) {
            callback.onFailed(NO_SERVER, "lock server unavailable");
        }
    }

    public static void openRemoteDoor(Context context, KeyBean keyBean, int nonce, ApiCallback<String> callback) {
        if (callback != null) {
            callback.onFailed(NO_SERVER, "lock server unavailable");
        }
    }
}
