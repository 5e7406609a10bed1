package net.zenvevik.fuse.viewmodel;

import android.support.annotation.NonNull;

/**
 * Creates the view models that the registry has no bound instance for.
 */
public interface ViewModelFactory {

    @NonNull
    ViewModel createViewModel(@NonNull Class<? extends ViewModel> viewModelClass);
}
