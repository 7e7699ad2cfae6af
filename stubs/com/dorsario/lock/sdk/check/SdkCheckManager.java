/*
 * Stand-in for the vendored door-lock SDK's SdkCheckManager, the SDK's licence check, which only
 * the lock maker's licence server can answer. That server can't be had, so this stand-in always
 * refuses: check() never passes and isPassed() stays false, so every TerminusSDK call that runs
 * its checker throws TerminusCheckException. No key, setting or call makes it pass.
 */
package com.dorsario.lock.sdk.check;

import android.content.Context;

public class SdkCheckManager {
    private static SdkCheckManager sInstance;

    private SdkCheckManager() {
    }

    public static synchronized SdkCheckManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SdkCheckManager();
        }
        return sInstance;
    }

    /**
     * Asks for the licence; the answer is always no. TerminusSDK.init calls this and carries on,
     * and its later calls see the refusal through isPassed().
     */
    public void check(boolean force) {
    }

    public boolean isPassed() {
        return false;
    }
}
