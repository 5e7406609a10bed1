/*
 * Writes info logs whose parts are joined by spaces under one tag, but only while a process-wide
 * static switch is on; the switch starts off.
 */
package net.zenvevik.fuse.util;

import android.text.TextUtils;
import android.util.Log;

public final class FuseLogger {
    private static final String TAG = "FUSE";
    private static boolean enabled = false;

    public static void i(Object... parts) {
        if (enabled)
            Log.i(TAG, TextUtils.join(" ", parts));
    }

    public static void setEnabled(boolean enabled) {
        FuseLogger.enabled = enabled;
    }
}
