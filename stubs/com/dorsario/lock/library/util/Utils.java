/*
 * Stand-in for the vendored door-lock SDK's Utils (the lock library is not served). A key's cipher
 * is sealed in the lock maker's own format, which only the real library reads, so no cipher
 * parses here and the callers take their "does not parse" path.
 */
package com.dorsario.lock.library.util;

import com.dorsario.lock.library.domain.AuthBean;

public class Utils {

    public static AuthBean parseCipher(String cipher) {
        return null;
    }
}
