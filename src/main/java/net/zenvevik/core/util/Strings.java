/*
 * Null-or-empty check for strings; a whitespace-only string counts as non-empty.
 */
package net.zenvevik.core.util;

public final class Strings {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
