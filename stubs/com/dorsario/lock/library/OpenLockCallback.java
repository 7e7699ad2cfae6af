/*
 * Stand-in for the vendored door-lock SDK's OpenLockCallback (the lock library is not served): the
 * result of one Bluetooth lock-open attempt.
 */
package com.dorsario.lock.library;

public interface OpenLockCallback {

    void onSuccess(Response response);

    void onFail(int errorCode);
}
