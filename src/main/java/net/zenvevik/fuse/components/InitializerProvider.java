/*
 * Maps a component to the initializer it needs, or null for none; the component may be null, as
 * when ComponentLifecycleHandler.install asks for the root initializer.
 */
package net.zenvevik.fuse.components;

import android.support.annotation.Nullable;

public interface InitializerProvider {

    @Nullable
    Initializer getComponentInitializer(@Nullable Component component);
}
