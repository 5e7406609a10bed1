/*
 * Collects the library's setup before any activity is handled: initializer providers, view-model
 * instances bound to classes, and a view-model factory. Each setter returns this so calls can be
 * chained. install() gives the registry the chosen factory and wraps it in a ViewModelProvider
 * registered after every caller provider. It then builds one InitializerContainer and hands it to
 * Fuse.init as the base initializer. Because Fuse.init throws once a base initializer is set,
 * install can succeed only once per process.
 */
package net.zenvevik.fuse;

import android.app.Application;

import net.zenvevik.fuse.components.InitializerContainer;
import net.zenvevik.fuse.components.InitializerProvider;
import net.zenvevik.fuse.util.AndroidModule;
import net.zenvevik.fuse.viewmodel.ViewModel;
import net.zenvevik.fuse.viewmodel.ViewModelFactory;
import net.zenvevik.fuse.viewmodel.ViewModelRegistry;
import net.zenvevik.photon.Injector;

@SuppressWarnings("unused")
public class Bootstrap {

    private final Application application;
    private final InitializerContainer.Builder initializerContainerBuilder;
    private final ViewModelRegistry.Builder viewModelRegistryBuilder;
    /**
     * Stays null until viewModelFactory, modules or injector is called; install then falls back to
     * an injector holding only the AndroidModule.
     */
    private ViewModelFactory viewModelFactory;

    Bootstrap(Application application) {
        this.application = application;
        this.initializerContainerBuilder = new InitializerContainer.Builder();
        this.viewModelRegistryBuilder = new ViewModelRegistry.Builder();
    }

    public Bootstrap registerInitializerProvider(InitializerProvider initializerProvider) {
        initializerContainerBuilder.registerProvider(initializerProvider);
        return this;
    }

    public <VM extends ViewModel> Bootstrap bindViewModel(Class<VM> viewModelClass, VM viewModel) {
        viewModelRegistryBuilder.bindInstance(viewModelClass, viewModel);
        return this;
    }

    public Bootstrap viewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
        return this;
    }

    public Bootstrap modules(Object... modules) {
        // The AndroidModule for this application always comes first, ahead of the caller's
        // modules; two modules passed in give a three-element array.
        Object[] allModules = new Object[modules.length + 1];
        allModules[0] = new AndroidModule(application);
        System.arraycopy(modules, 0, allModules, 1, modules.length);
        return injector(Injector.with(allModules));
    }

    public Bootstrap injector(Injector injector) {
        // Replaces any factory set earlier, so the last of viewModelFactory, modules or injector
        // wins.
        return viewModelFactory(new InjectorViewModelFactory(injector));
    }

    public void install() {
        if (viewModelFactory == null) {
            viewModelFactory = new InjectorViewModelFactory(Injector.with(new AndroidModule(application)));
        }
        viewModelRegistryBuilder.factory(viewModelFactory);
        // Registered last, so in the container's per-component list its initializer follows those
        // of every caller provider.
        initializerContainerBuilder.registerProvider(new ViewModelProvider(application, viewModelRegistryBuilder.build()));
        Fuse.init(initializerContainerBuilder.build());
    }
}
