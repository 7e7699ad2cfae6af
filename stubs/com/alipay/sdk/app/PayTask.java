/*
 * Stand-in for the Alipay payment SDK, a billing service that is not rebuilt here (no registry
 * serves it). Every payment answers unpaid, as a user cancel ("6001"), in the SDK's
 * resultStatus={..};memo={..};result={..} form. Only a test may set another answer, through
 * {@link #setNextResultForTest(String)}; nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static final AtomicReference<String> nextResult = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** Answers the next pay() call with the given raw result string, once. For tests only. */
    public static void setNextResultForTest(String rawResult) {
        nextResult.set(rawResult);
    }

    /**
     * Returns at once and shows nothing; Alipay's pay blocks its thread while the checkout screen
     * runs.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String result = nextResult.getAndSet(null);
        return result != null ? result : UNPAID;
    }
}
