/*
 * Stand-in for the vendored door-lock SDK's ReportManager (the lock library is not served): it
 * keeps the uploader registered for each record type.
 */
package com.dorsario.lock.library.report;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ReportManager<T> {
    private static ReportManager<?> sInstance;

    private final Map<Class<T>, Object> mUploaders = new HashMap<>();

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
        mUploaders.put(type, uploader);
    }
}
