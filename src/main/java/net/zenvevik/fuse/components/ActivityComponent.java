/*
 * Activity base class that keeps a string component id across recreation through its saved state.
 * It registers itself with Fuse for setup in onCreate and tells its listeners when it is
 * destroyed. InitializerContainer keys its per-component initializers on this id, so a recreated
 * activity gets the same initializers back.
 */
package net.zenvevik.fuse.components;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.zenvevik.fuse.Fuse;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ActivityComponent extends AppCompatActivity implements Component {

    private static final String KEY_COMPONENT_ID = "fuse.COMPONENT_ID";

    private final Set<LifecycleListener> lifecycleListeners = new HashSet<>();
    private String componentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            componentId = savedInstanceState.getString(KEY_COMPONENT_ID);
        }

        // A new random id is made only when none was restored; otherwise the saved one is kept.
        if (TextUtils.isEmpty(componentId)) {
            componentId = UUID.randomUUID().toString();
        }

        super.onCreate(savedInstanceState);
        // Called after super.onCreate, which restores the activity's fragments, so install can
        // find an existing handler fragment by its tag.
        Fuse.setupComponent(this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_COMPONENT_ID, componentId);
        super.onSaveInstanceState(outState);
    }

    @Override
    @NonNull
    public String getComponentId() {
        return componentId;
    }

    @Override
    public Component getParentComponent() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onComponentDestroyed(this);
        }
    }

    @Override
    public void addLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.add(lifecycleListener);
    }

    @Override
    public void removeLifecycleListener(LifecycleListener lifecycleListener) {
        lifecycleListeners.remove(lifecycleListener);
    }
}
