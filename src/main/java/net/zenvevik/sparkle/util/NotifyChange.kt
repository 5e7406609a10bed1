/*
 * Builds a NotifyChangeDelegate that notifies the given binding ids whenever the property is set.
 */
package net.zenvevik.sparkle.util

inline fun <T> notifyChange(initialValue: T, vararg ids: Int): NotifyChangeDelegate<T> {
    return NotifyChangeDelegate(initialValue, ids)
}
