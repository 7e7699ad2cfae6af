/*
 * Stand-in for the vendored door-lock SDK's key-log uploader:
 * registered with the ReportManager for open-log records; the lock maker's log server
 * can't be had, and nothing here sends anything.
 */
package keylog;

import android.content.Context;

public class KeyLogUploader {

    public KeyLogUploader(Context context) {
    }
}
