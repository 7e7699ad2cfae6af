/*
 * Holds a process-wide session singleton and a static token. getInstance creates the instance once
 * under a class lock and keeps only the Context from that first call. getToken passes the token to
 * Checker.check before returning it, while getCachedToken returns it without that check.
 */
package app.device;

import android.content.Context;

import check.Checker;

public class AppSession {
    private static String token = "";

    private static volatile boolean initialized = false;

    private static Context appContext = null;

    private static AppSession instance = null;

    private AppSession() {
    }

    public static AppSession getInstance(Context context) {
        if (null == instance) {
            synchronized (AppSession.class) {
                if (null == instance) {
                    instance = new AppSession();
                    appContext = context;
                }
            }
        }

        return instance;
    }

    /**
     * 校验后返回Token
     */
    public static String getToken() {
        Checker.check(token);

        return token;
    }

    public static String getCachedToken() {
        return token;
    }
}
