/*
 * Stand-in for the vendored door-lock SDK's TerminusOpenAuthBean (the SDK ships it, the first
 * commit does not): the stored answer to an open-permission query, with the primary/secondary key
 * flags (1 or 0) and the time windows, in the server's time, in which the key may open.
 */
package com.dorsario.lock.sdk.key.bean;

import java.util.List;

public class TerminusOpenAuthBean {
    public AuthData authData;

    public static class AuthData {
        public int isPrimaryKey;
        public int isSecondKey;
        public List<AuthTime> authTimes;
    }

    public static class AuthTime {
        public long startTime;
        public long endTime;
    }
}
