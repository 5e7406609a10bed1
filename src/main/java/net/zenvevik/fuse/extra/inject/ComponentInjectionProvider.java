/*
 * Supplies one shared initializer that fills a component's injectable fields through the given
 * Injector when the component is applied. Release and destroy do nothing.
 */
package net.zenvevik.fuse.extra.inject;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.zenvevik.fuse.components.Component;
import net.zenvevik.fuse.components.Initializer;
import net.zenvevik.fuse.components.InitializerProvider;
import net.zenvevik.photon.Injector;

public class ComponentInjectionProvider implements InitializerProvider {
    private final InjectorInitializer initializer;

    public ComponentInjectionProvider(Injector injector) {
        this.initializer = new InjectorInitializer(injector);
    }

    /**
     * Returns the same initializer for every component, including null, so each applied component
     * gets field injection.
     */
    @Override
    public @Nullable Initializer getComponentInitializer(@Nullable Component component) {
        return this.initializer;
    }

    private final class InjectorInitializer implements Initializer {
        private final Injector injector;

        InjectorInitializer(Injector injector) {
            this.injector = injector;
        }

        @Override
        public void onApply(@NonNull Component component) {
            // Fields are injected again on every apply call, not only the first one.
            this.injector.injectFields(component);
        }

        @Override
        public void onRelease(@NonNull Component component) {
        }

        @Override
        public void onDestroy(@NonNull Component component) {
        }
    }
}
