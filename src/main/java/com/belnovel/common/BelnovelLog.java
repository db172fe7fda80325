package com.belnovel.common;

import android.util.Log;

/**
 * The SDK's logger. Messages go to android.util.Log under the tag "Belnovel" (or the one set by
 * setNextTag for the next message only) when logging is on and the message's level is at least
 * the one set with setLogLevel (android.util.Log levels: 2 verbose ... 6 error).
 */
public final class BelnovelLog {
    private static final String DEFAULT_TAG = "Belnovel";

    private static volatile boolean enabled = true;
    private static volatile int logLevel = Log.INFO;
    private static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    private BelnovelLog() {
    }

    public static void globalLoggingEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * The tag for the next message logged on this thread.
     */
    public static void setNextTag(String tag) {
        nextTag.set(tag);
    }

    public static void v(String message) {
        log(Log.VERBOSE, null, message, null);
    }

    public static void d(String message) {
        log(Log.DEBUG, null, message, null);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void i(String message) {
        log(Log.INFO, null, message, null);
    }

    public static void w(String message) {
        log(Log.WARN, null, message, null);
    }

    public static void e(String message) {
        log(Log.ERROR, null, message, null);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void e(Throwable throwable) {
        log(Log.ERROR, null, throwable == null ? null : throwable.getMessage(), throwable);
    }

    public static void e(String message, Throwable throwable) {
        log(Log.ERROR, null, message, throwable);
    }

    private static void log(int level, String tag, String message, Throwable throwable) {
        String queuedTag = nextTag.get();
        nextTag.remove();
        if (!enabled || level < logLevel) {
            return;
        }
        String useTag = tag != null ? tag : (queuedTag != null ? queuedTag : DEFAULT_TAG);
        String text = String.valueOf(message);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(level, useTag, text);
    }
}
