/*
 * Stand-in for the outside error-reporting library, which no registry serves: it only logs the
 * reported message.
 */
package com.reporting.core;

import android.content.Context;
import android.util.Log;

public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void reportError(Context context, String message) {
        Log.e(TAG, context.getPackageName() + ": " + message);
    }
}
