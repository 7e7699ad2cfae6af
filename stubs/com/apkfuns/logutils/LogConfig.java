/*
 * Stand-in for the LogUtils logging library's settings (no registry serves the library): whether
 * logging is on, the tag prefix, borders around each entry, and the header format
 * (%d{date pattern}, %t thread name, %c caller class).
 */
package com.apkfuns.logutils;

public class LogConfig {
    boolean allowLog = true;
    String tagPrefix = "";
    boolean showBorders;
    String formatTag = "";

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix == null ? "" : tagPrefix;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag == null ? "" : formatTag;
        return this;
    }
}
