/*
 * A property delegate that holds a value and, on every assignment, reports each field id to the
 * owning NotifyPropertyChange.
 */
package net.zenvevik.sparkle.util

import net.zenvevik.fuse.databinding.NotifyPropertyChange
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotifyChangeDelegate<T>(
    initialValue: T,
    val ids: IntArray
) : ReadWriteProperty<NotifyPropertyChange, T> {

    var value: T = initialValue

    override fun getValue(thisRef: NotifyPropertyChange, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: NotifyPropertyChange, property: KProperty<*>, value: T) {
        this.value = value
        // Fires even when the value is unchanged; with no ids, nothing is notified.
        ids.forEach { fieldId -> thisRef.notifyPropertyChanged(fieldId) }
    }
}
