/*
 * Builds view models by asking the wrapped Injector for an instance of the requested class, so
 * their dependencies come from that injector's modules.
 */
package net.zenvevik.fuse;

import android.support.annotation.NonNull;

import net.zenvevik.fuse.viewmodel.ViewModel;
import net.zenvevik.fuse.viewmodel.ViewModelFactory;
import net.zenvevik.photon.Injector;

public class InjectorViewModelFactory implements ViewModelFactory {

    private final Injector injector;

    public InjectorViewModelFactory(Injector injector) {
        this.injector = injector;
    }

    @NonNull
    @Override
    public ViewModel createViewModel(@NonNull Class<? extends ViewModel> viewModelClass) {
        //noinspection unchecked
        return injector.instance(viewModelClass);
    }
}
