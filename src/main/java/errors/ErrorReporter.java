/*
 * report logs a handled exception with its stack trace under the ErrorReporter tag, then posts it
 * to Bugly as a caught exception.
 */
package errors;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports an exception that was caught and handled: logs it and hands it to Bugly.
 */
public class ErrorReporter {

    public static void report(Throwable e) {
        Log.e("ErrorReporter", "caught exception", e);
        CrashReport.postCatchedException(e);
    }
}
