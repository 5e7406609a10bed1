/*
 * Composite initializer that passes each call first to an optional parent, then to initializers
 * obtained from its providers. Those initializers are created on the first apply for a component
 * id and cached under that id. A recreated component with the same id therefore gets the same
 * instances. Release reuses the cache, and destroy removes it. Providers are asked in registration
 * order and null answers are skipped.
 */
package net.zenvevik.fuse.components;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitializerContainer implements Initializer {

    private final Initializer parent;
    private final List<InitializerProvider> providers;
    /**
     * One list per component id; an empty list is cached too, so providers are not asked again for
     * that id.
     */
    private final Map<String, List<Initializer>> componentInitializerMap;

    public InitializerContainer(Initializer parent, List<InitializerProvider> providers) {
        this.parent = parent;
        // Copied so later changes to the caller's list do not affect this container.
        this.providers = new ArrayList<>(providers);
        this.componentInitializerMap = new HashMap<>();
    }

    @Override
    public void onApply(@NonNull Component component) {
        if (parent != null) {
            parent.onApply(component);
        }

        List<Initializer> initializers = componentInitializerMap.get(component.getComponentId());
        // Providers are consulted only on the first apply for an id; later applies reuse the
        // cached list.
        if (initializers == null) {
            initializers = new ArrayList<>();

            for (InitializerProvider provider : providers) {
                Initializer initializer = provider.getComponentInitializer(component);
                if (initializer != null) {
                    initializers.add(initializer);
                }
            }

            componentInitializerMap.put(component.getComponentId(), initializers);
        }

        // Cached initializers are applied on every call, including repeat applies after
        // recreation.
        for (Initializer initializer : initializers) {
            initializer.onApply(component);
        }
    }

    @Override
    public void onRelease(@NonNull Component component) {
        if (parent != null) {
            parent.onRelease(component);
        }

        List<Initializer> initializers = componentInitializerMap.get(component.getComponentId());
        // A component never applied has no list, so release does nothing beyond the parent.
        if (initializers != null) {
            for (Initializer initializer : initializers) {
                initializer.onRelease(component);
            }
        }
    }

    @Override
    public void onDestroy(@NonNull Component component) {
        if (parent != null) {
            parent.onDestroy(component);
        }

        // Removing the entry means a later apply for the same id asks the providers again and gets
        // fresh initializers.
        List<Initializer> initializers = componentInitializerMap.remove(component.getComponentId());
        if (initializers != null) {
            for (Initializer initializer : initializers) {
                initializer.onDestroy(component);
            }
        }
    }

    public static class Builder {
        private final List<InitializerProvider> providers;
        private final Initializer parent;

        public Builder() {
            this(null);
        }

        public Builder(Initializer parent) {
            this.parent = parent;
            this.providers = new ArrayList<>();
        }

        public Builder registerProvider(InitializerProvider provider) {
            providers.add(provider);
            return this;
        }

        public InitializerContainer build() {
            // The list is copied, so providers registered after build do not reach the built
            // container.
            return new InitializerContainer(parent, new ArrayList<>(providers));
        }
    }
}
