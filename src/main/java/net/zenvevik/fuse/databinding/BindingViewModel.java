/*
 * Gives a component view model its own PropertyChangeRegistry so bindings can observe it:
 * listeners added and removed here are called by notifyPropertyChanged with this view model as the
 * sender.
 */
package net.zenvevik.fuse.databinding;

import android.databinding.PropertyChangeRegistry;

import net.zenvevik.fuse.ComponentViewModel;

/**
 * Component view model that bindings and BindingController/BindingFragment can observe.
 */
public class BindingViewModel extends ComponentViewModel implements NotifyPropertyChange {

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
        // Passing this as the sender is what lets BindingActivity's sender == viewModel check
        // match.
        propertyChangeRegistry.notifyChange(this, fieldId);
    }
}
