/*
 * Stand-in for the vendored door-lock SDK's AuthBean (the lock library is not served): the
 * authorisation read from a key's cipher, naming the Bluetooth address of its lock.
 */
package com.dorsario.lock.library.domain;

public class AuthBean {
    private String address;

    public String getAddress() {
        return address;
    }
}
