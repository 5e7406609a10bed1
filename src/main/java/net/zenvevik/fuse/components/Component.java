/*
 * Contract for anything initializers are applied to: a non-null id that identifies it across
 * recreation, an optional parent, and listeners told on destruction so ComponentLifecycleHandler
 * can release or destroy its initializers.
 */
package net.zenvevik.fuse.components;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface Component {

    @NonNull
    String getComponentId();

    @Nullable
    Component getParentComponent();

    void addLifecycleListener(LifecycleListener lifecycleListener);

    void removeLifecycleListener(LifecycleListener lifecycleListener);

    interface LifecycleListener {
        void onComponentDestroyed(Component component);
    }
}
