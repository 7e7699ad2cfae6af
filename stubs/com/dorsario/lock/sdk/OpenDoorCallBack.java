/*
 * Stand-in for the vendored door-lock SDK's OpenDoorCallBack:
 * the result of an open-door request made through TerminusSDK.
 */
package com.dorsario.lock.sdk;

public interface OpenDoorCallBack {

    void onSuccess();

    void onFail(int statusCode, String reason);
}
