/*
 * Stand-in for the vendored door-lock SDK's ReportManager (the lock library is not served): it
 * takes the uploader for each record type and keeps none, as no report is sent.
 */
package com.dorsario.lock.library.report;

import android.content.Context;

public class ReportManager<T> {
    private static ReportManager<?> sInstance;

    private ReportManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ReportManager<T> getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReportManager<T>();
        }
        return (ReportManager<T>) sInstance;
    }

    public void register(Class<T> type, Object uploader) {
    }
}
