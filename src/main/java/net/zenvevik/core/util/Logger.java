package net.zenvevik.core.util;

import android.util.Log;

/**
 * Static wrapper over android.util.Log under one tag.
 */
public final class Logger {
    private static final String TAG = "CORE";

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * A null message logs "null"; Log itself refuses null.
     */
    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
