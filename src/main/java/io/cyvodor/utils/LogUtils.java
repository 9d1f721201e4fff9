/*
 * Writes messages at debug level and throwables, with their stack traces, at error level, all
 * under one fixed tag.
 */
package io.cyvodor.utils;

import android.util.Log;

/**
 * The library's log, to the Android log.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    public static int logFlag;
    public static int logState;

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
