/*
 * Supplies an initializer for each component that implements ViewModelControl, carrying the view
 * model the registry resolves for the component's runtime class. A ComponentViewModel gets the
 * application context when it is resolved. After that it is attached on each apply and detached on
 * each release. When the component is destroyed for good, the component's field is cleared and the
 * model is destroyed. A null component, any other component, or an empty resolution yields null,
 * which means no initializer.
 */
package net.zenvevik.fuse;

import android.app.Application;
import android.support.annotation.NonNull;

import net.zenvevik.fuse.components.Component;
import net.zenvevik.fuse.components.Initializer;
import net.zenvevik.fuse.components.InitializerProvider;
import net.zenvevik.fuse.viewmodel.ViewModel;
import net.zenvevik.fuse.viewmodel.ViewModelControl;
import net.zenvevik.fuse.viewmodel.ViewModelRegistry;

public class ViewModelProvider implements InitializerProvider {

    protected final Application application;
    protected final ViewModelRegistry viewModelRegistry;

    public ViewModelProvider(Application application, ViewModelRegistry viewModelRegistry) {
        this.application = application;
        this.viewModelRegistry = viewModelRegistry;
    }

    @Override
    public Initializer getComponentInitializer(Component component) {
        // A null component fails this check, so the install-time call with null gets no
        // initializer.
        if (component instanceof ViewModelControl) {
            //noinspection unchecked
            ViewModel viewModel = viewModelRegistry.resolve((Class) component.getClass());
            if (viewModel != null) {
                if (viewModel instanceof ComponentViewModel) {
                    ((ComponentViewModel) viewModel).performCreate(application);
                }
                return new ViewModelInitializer(viewModel);
            }
        }
        return null;
    }

    public static class ViewModelInitializer implements Initializer {
        protected final ViewModel viewModel;

        public ViewModelInitializer(ViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onApply(@NonNull Component component) {
            //noinspection unchecked
            ((ViewModelControl) component).setViewModel(viewModel);
            if (viewModel instanceof ComponentViewModel) {
                ((ComponentViewModel) viewModel).onAttach(component);
            }
        }

        @Override
        public void onRelease(@NonNull Component component) {
            if (viewModel instanceof ComponentViewModel) {
                ((ComponentViewModel) viewModel).onDetach(component);
            }
        }

        @Override
        public void onDestroy(@NonNull Component component) {
            //noinspection unchecked
            ((ViewModelControl) component).setViewModel(null);
            if (viewModel instanceof ComponentViewModel) {
                ((ComponentViewModel) viewModel).performDestroy();
            }
        }
    }
}
