package net.zenvevik.fuse.viewmodel;

/**
 * Tells which view model class a ViewModelControl class uses.
 */
public interface ViewModelMapping {

    /**
     * Returns null when the control has no view model.
     */
    Class<? extends ViewModel> getViewModelType(Class<? extends ViewModelControl> controlClass);
}
