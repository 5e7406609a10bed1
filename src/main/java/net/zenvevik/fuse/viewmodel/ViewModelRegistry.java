/*
 * Resolves view models either for a view model class or for a control class. It returns a bound
 * instance when one was registered and otherwise asks a factory. The Builder collects bound
 * instances, a mapping and a factory, and fills in a default mapping and factory when none is set.
 */
package net.zenvevik.fuse.viewmodel;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ViewModelRegistry {
    private final Map<Class<? extends ViewModel>, ViewModel> viewModelInstances;
    private final ViewModelMapping mapping;
    private final ViewModelFactory factory;

    private ViewModelRegistry(Map<Class<? extends ViewModel>, ViewModel> viewModelInstances, ViewModelMapping mapping, ViewModelFactory factory) {
        this.viewModelInstances = viewModelInstances;
        this.mapping = mapping;
        this.factory = factory;
    }

    /**
     * Maps the control class to its view model type first, so a control with no mapped type yields
     * null.
     */
    @Nullable
    public ViewModel resolve(@NonNull Class<? extends ViewModelControl> viewModelControl) {
        Class<? extends ViewModel> viewModelClass = this.mapping.getViewModelType(viewModelControl);
        return resolveViewModel(viewModelClass);
    }

    @Nullable
    public ViewModel resolveViewModel(Class<? extends ViewModel> viewModelClass) {
        // The code checks containsKey rather than the result of get, so a bound key always wins
        // over the factory, even when its instance is null.
        return viewModelClass == null ? null : this.viewModelInstances.containsKey(viewModelClass) ?
                this.viewModelInstances.get(viewModelClass) :
                this.factory.createViewModel(viewModelClass);
    }

    public ViewModelMapping getMapping() {
        return mapping;
    }

    public static class Builder {
        private ViewModelFactory factory;
        private ViewModelMapping mapping;
        private final Map<Class<? extends ViewModel>, ViewModel> viewModelInstances = new HashMap<>();

        public Builder mapping(ViewModelMapping mapping) {
            this.mapping = mapping;
            return this;
        }

        public Builder factory(ViewModelFactory factory) {
            this.factory = factory;
            return this;
        }

        public <VM extends ViewModel> Builder bindInstance(Class<VM> viewModelClass, VM viewModel) {
            // Binding the same class twice keeps only the last instance.
            this.viewModelInstances.put(viewModelClass, viewModel);
            return this;
        }

        public ViewModelRegistry build() {
            ViewModelFactory factory = this.factory;
            if (factory == null) factory = new DefaultViewModelFactory();
            ViewModelMapping mapping = this.mapping;
            if (mapping == null) mapping = new DefaultViewModelTypeResolver();

            // Copying the map keeps later bindInstance calls on this builder from affecting
            // registries that were already built.
            Map<Class<? extends ViewModel>, ViewModel> viewModelInstances = new HashMap<>(this.viewModelInstances);
            return new ViewModelRegistry(
                    viewModelInstances,
                    mapping,
                    factory
            );
        }
    }
}
