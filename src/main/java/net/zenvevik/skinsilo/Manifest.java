/*
 * Exposes the app's custom permission name as a string constant.
 */
package net.zenvevik.skinsilo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.skinsilo.android.permission.C2D_MESSAGE";
    }
}
