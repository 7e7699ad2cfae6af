/*
 * Loads class ex.c by name and calls its static getUtdid(Context) through reflection; any
 * exception, including a missing class or method, yields an empty string.
 */
package app.device;

import android.content.Context;

import java.lang.reflect.Method;

public final class DeviceIdHelper {

    public static String getUtdid(Context context) {
        String utdid = "";
        try {
            Class<?> aClass = Class.forName("ex.c");

            Method getUtdid = aClass.getMethod("getUtdid", Context.class);

            utdid = (String) getUtdid.invoke(null, context);

        } catch (Exception ignored) {
        }

        return utdid;
    }
}
