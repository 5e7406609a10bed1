/*
 * Per-component hooks: applied at setup, released at every destruction, destroyed only when the
 * component is gone for good.
 */
package net.zenvevik.fuse.components;

import android.support.annotation.NonNull;

public interface Initializer {
    void onApply(@NonNull Component component);

    void onRelease(@NonNull Component component);

    void onDestroy(@NonNull Component component);
}
