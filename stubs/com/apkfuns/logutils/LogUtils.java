/*
 * Stand-in for the LogUtils logging library (no registry serves it): d() and e() write through
 * android.util.Log under the configured tag prefix, with the formatted header and optional
 * borders, and writes nothing when logging is turned off.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogUtils {
    private static final LogConfig CONFIG = new LogConfig();
    private static final Pattern DATE = Pattern.compile("%d\\{([^}]*)\\}");
    private static final String BORDER = "════════════════════════════════";

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void d(Object msg) {
        if (!CONFIG.allowLog) {
            return;
        }
        String tag = CONFIG.tagPrefix.isEmpty() ? "LogUtils" : CONFIG.tagPrefix;
        String text = header() + "\n" + msg;
        if (CONFIG.showBorders) {
            text = BORDER + "\n" + text + "\n" + BORDER;
        }
        Log.d(tag, text);
    }

    public static void e(Object msg) {
        if (CONFIG.allowLog) {
            // No borders are drawn for e(), though d() draws them; the library frames entries at
            // every level when borders are on.
            Log.e(CONFIG.tagPrefix.isEmpty() ? "LogUtils" : CONFIG.tagPrefix, header() + "\n" + msg);
        }
    }

    private static String header() {
        Matcher m = DATE.matcher(CONFIG.formatTag);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String date = new SimpleDateFormat(m.group(1), Locale.getDefault()).format(new Date());
            m.appendReplacement(out, Matcher.quoteReplacement(date));
        }
        m.appendTail(out);
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return out.toString().replace("%t", Thread.currentThread().getName())
                .replaceAll("%c(\\{-?\\d+\\})?", Matcher.quoteReplacement(caller.getClassName()));
    }
}
