/*
 * Stand-in for the vendored door-lock SDK's Response (the lock library is not served). It is the
 * result a Bluetooth lock sends back, and it turns a lock error code into text for the app's
 * messages.
 */
package com.dorsario.lock.library;

import android.content.Context;

public class Response {

    public static String getErrorDescription(Context context, int code) {
        return "错误码" + code;
    }
}
