/*
 * Forwards each lifecycle call to a wrapped initializer, so a subclass can override one call and
 * add its own steps around the delegated one.
 */
package net.zenvevik.fuse.extra.scope;

import android.support.annotation.NonNull;

import net.zenvevik.fuse.components.Component;
import net.zenvevik.fuse.components.Initializer;

public class InitializerWrapper implements Initializer {
    private final Initializer wrapped;

    public InitializerWrapper(Initializer wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onApply(@NonNull Component component) {
        // A null wrapped initializer makes every call a no-op instead of a failure.
        if (this.wrapped != null)
            this.wrapped.onApply(component);
    }

    @Override
    public void onRelease(@NonNull Component component) {
        if (this.wrapped != null)
            this.wrapped.onRelease(component);
    }

    @Override
    public void onDestroy(@NonNull Component component) {
        if (this.wrapped != null)
            this.wrapped.onDestroy(component);
    }
}
