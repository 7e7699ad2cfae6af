/*
 * Stand-in for the vendored door-lock SDK's account store (the SDK ships it, the first commit does
 * not): the SDK's app key, access token and user id, kept in the SDK's own shared preferences.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountStore {
    private static final String PREFS = "terminus_account";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAccessToken(Context context) {
        return prefs(context).getString("access_token", "");
    }

    public static void setAccessToken(Context context, String token) {
        prefs(context).edit().putString("access_token", token).apply();
    }

    public static String getAppKey(Context context) {
        return prefs(context).getString("app_key", "");
    }

    public static void setAppKey(Context context, String appKey) {
        prefs(context).edit().putString("app_key", appKey).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", "");
    }
}
