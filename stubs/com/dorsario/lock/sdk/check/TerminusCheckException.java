/*
 * Stand-in for the vendored door-lock SDK's TerminusCheckException (the SDK ships it, the first
 * commit does not): thrown when the SDK is used before init or without a passed licence check.
 */
package com.dorsario.lock.sdk.check;

public class TerminusCheckException extends Exception {

    public TerminusCheckException() {
        super("sdk check not passed");
    }

    public TerminusCheckException(String message) {
        super(message);
    }
}
