/*
 * Lets a component marked with BindViewModel own a view model that its descendants can share. The
 * owner resolves and creates the view model and records it under its component id. A
 * ViewModelControl below it whose mapped view model type is exactly that class gets the same
 * instance. Sharing components skip destruction, and the owner's wrapper destroys the view model
 * after its inner initializer's onDestroy. Components that match neither case get the parent
 * provider's initializer.
 */
package net.zenvevik.fuse.extra.scope;

import android.app.Application;
import android.support.annotation.NonNull;

import java.util.HashMap;

import net.zenvevik.fuse.ComponentViewModel;
import net.zenvevik.fuse.ViewModelProvider;
import net.zenvevik.fuse.components.Component;
import net.zenvevik.fuse.components.Initializer;
import net.zenvevik.fuse.viewmodel.ViewModel;
import net.zenvevik.fuse.viewmodel.ViewModelControl;
import net.zenvevik.fuse.viewmodel.ViewModelRegistry;

public class ScopedViewModelProvider extends ViewModelProvider {
    /**
     * Maps an owner's component id to its bound view model. An entry exists from the initializer
     * lookup until the owner's onDestroy.
     */
    private final HashMap<String, ViewModel> boundViewModels = new HashMap<>();

    public ScopedViewModelProvider(Application application, ViewModelRegistry viewModelRegistry) {
        super(application, viewModelRegistry);
    }

    @Override
    public Initializer getComponentInitializer(Component component) {
        if (component != null && component.getClass().isAnnotationPresent(BindViewModel.class)) {
            BindViewModel annotation = component.getClass().getAnnotation(BindViewModel.class);
            ViewModel viewModel = this.viewModelRegistry.resolveViewModel(annotation.value());

            // A null result from the registry for the annotated type is treated as a configuration
            // error.
            if (viewModel == null)
                throw new IllegalStateException("Bound view model cannot be null in: " + component.getClass().getName());

            if (viewModel instanceof ComponentViewModel)
                ((ComponentViewModel) viewModel).performCreate(this.application);

            // A second component with the same id replaces the earlier entry.
            this.boundViewModels.put(component.getComponentId(), viewModel);

            //if the component is ViewModelControl, reuse the bound view model if it has the same type

            Initializer innerInitializer;
            if (component instanceof ViewModelControl) {
                Class<? extends ViewModel> viewModelType = this.viewModelRegistry.getMapping().getViewModelType((Class) component.getClass());
                // The classes must be exactly equal, so a subclass of the mapped type is not
                // shared.
                if (viewModel.getClass().equals(viewModelType)) {
                    innerInitializer = new SharedViewModelInitializer(viewModel);
                } else innerInitializer = super.getComponentInitializer(component);
            } else innerInitializer = super.getComponentInitializer(component);

            return new BoundViewModelInitializerWrapper(innerInitializer);
        } else if (component instanceof ViewModelControl) {
            Class<? extends ViewModel> viewModelType = this.viewModelRegistry.getMapping().getViewModelType((Class) component.getClass());
            Component parent = component.getParentComponent();
            // Walks the ancestors nearest first, so the closest matching owner wins.
            while (parent != null) {
                if (this.boundViewModels.containsKey(parent.getComponentId())) {
                    ViewModel viewModel = this.boundViewModels.get(parent.getComponentId());
                    if (viewModel.getClass().equals(viewModelType)) {
                        return new SharedViewModelInitializer(viewModel);
                    }
                }

                parent = parent.getParentComponent();
            }
        }

        return super.getComponentInitializer(component);
    }

    /**
     * Behaves like the parent's view model initializer, except that destroying a sharing component
     * leaves the view model alive for its owner.
     */
    private static class SharedViewModelInitializer extends ViewModelInitializer {
        SharedViewModelInitializer(ViewModel viewModel) {
            super(viewModel);
        }

        @Override
        public void onDestroy(@NonNull Component component) {
            //do nothing, bound viewmodels are destroyed by their owning component
        }
    }

    private class BoundViewModelInitializerWrapper extends InitializerWrapper {
        BoundViewModelInitializerWrapper(Initializer wrapped) {
            super(wrapped);
        }

        @Override
        public void onDestroy(@NonNull Component component) {
            super.onDestroy(component);

            // The record is removed even when the view model is not a ComponentViewModel, so later
            // descendants no longer find it.
            ViewModel viewModel = boundViewModels.remove(component.getComponentId());
            if (viewModel instanceof ComponentViewModel)
                ((ComponentViewModel) viewModel).performDestroy();
        }
    }
}
