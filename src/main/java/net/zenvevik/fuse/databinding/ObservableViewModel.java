package net.zenvevik.fuse.databinding;

import android.databinding.PropertyChangeRegistry;

/**
 * Observable base for plain item view models that are created with new, not by Fuse. Subclasses
 * (data classes among them) declare their own properties, so this class declares no others; its
 * registry is not part of equals or hashCode.
 */
public class ObservableViewModel implements NotifyPropertyChange {

    private final PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    @Override
    public void notifyPropertyChanged(int fieldId) {
        propertyChangeRegistry.notifyChange(this, fieldId);
    }
}
