/*
 * Creates view models by reflection with Class.newInstance and turns access and instantiation
 * failures into IllegalStateException.
 */
package net.zenvevik.fuse.viewmodel;

import android.support.annotation.NonNull;

/**
 * Fallback factory: creates view models through their public no-arg constructor.
 */
public class DefaultViewModelFactory implements ViewModelFactory {

    @NonNull
    @Override
    public ViewModel createViewModel(@NonNull Class<? extends ViewModel> viewModelClass) {
        try {
            // Needs an accessible no-arg constructor; an abstract class or interface fails with
            // InstantiationException.
            return viewModelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + viewModelClass.getName(), e);
        }
    }
}
