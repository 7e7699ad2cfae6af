/*
 * Holds process-wide SDK configuration in one lazily created singleton tied to the application
 * context. The access token and app key are read from AccountStore on every call rather than kept
 * here, so they always reflect the latest stored values. The enabled flag lives only in memory,
 * starts true, and is reset to true whenever the process restarts.
 */
package com.dorsario.lock.sdk;

import android.content.Context;

import com.dorsario.lock.library.TslBluetoothManager;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import account.AccountStore;

/**
 * Config manager for the whole sdk
 */
public class TslConfig {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile TslConfig instance;
    private final Context mContext;
    private boolean sdkEnabled = true;

    private TslConfig(Context context) {
        // Keeps the application context, not the caller's, so the long-lived singleton does not
        // hold on to a short-lived context.
        mContext = context.getApplicationContext();
    }

    public static TslConfig getInstance(Context context) {
        if (instance == null) {
            // The lock is the TslBluetoothManager class monitor, the same one
            // TerminusSDK.getInstance uses.
            synchronized (TslBluetoothManager.class) {
                if (instance == null) {
                    instance = new TslConfig(context);
                }
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Get the accessToken to open the lock
     */
    public String getAccessToken() {
        return AccountStore.getAccessToken(mContext);
    }

    /**
     *
     * @return sdkVersion
     */
    public String getSdkVersion() {
        return "2.0.0";
    }

    /**
     *
     * @return AppKey
     */
    public String getAppKey() throws TerminusCheckException {
        return AccountStore.getAppKey(mContext);
    }

    /**
     * SDK is enabled or not
     */
    public boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * Set the sdk enable or not.
     */
    public void setSdkEnabled(boolean sdkEnabled) {
        this.sdkEnabled = sdkEnabled;
    }
}
