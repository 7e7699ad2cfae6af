/*
 * Stand-in for the vendored door-lock SDK's NfcController, a plain stand-in for the NFC lock
 * device: there is no NFC lock, so init sets nothing up and nothing is ever opened.
 */
package com.dorsario.lock.sdk.nfc;

import android.content.Context;

import keysdb.KeysDB;
import nfchandler.NfcHandler;

public class NfcController {
    private static NfcController sInstance;

    private NfcController() {
    }

    public static synchronized NfcController getInstance() {
        if (sInstance == null) {
            sInstance = new NfcController();
        }
        return sInstance;
    }

    public void init(Context context, boolean debug, KeysDB keysDB, NfcHandler handler) {
    }
}
