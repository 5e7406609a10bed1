/*
 * Support-library fragment base class that, like ActivityComponent, keeps its component id across
 * recreation through saved state. It sets itself up through its activity's Fuse instance during
 * onCreate and notifies listeners after it is destroyed. It also records its nearest Component
 * ancestor: a fragment up the parent chain, or else the activity. Retaining the fragment is
 * refused.
 */
package net.zenvevik.fuse.components;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.zenvevik.fuse.Fuse;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class FragmentComponent extends Fragment implements Component {

    private static final String KEY_COMPONENT_ID = "fuse.COMPONENT_ID";
    private final Set<LifecycleListener> lifecycleListeners = new HashSet<>();
    private String componentId;
    private Component parentComponent;

    @Override
    public void setRetainInstance(boolean retain) {
        // true throws; false is passed on unchanged.
        if (retain) {
            throw new UnsupportedOperationException("FragmentComponent cannot be retained");
        }
        super.setRetainInstance(false);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            componentId = savedInstanceState.getString(KEY_COMPONENT_ID);
        }

        // A new random id is made only when none was restored from saved state.
        if (TextUtils.isEmpty(componentId)) {
            componentId = UUID.randomUUID().toString();
        }

        // Resolved before setup so initializers applied through Fuse can already read
        // getParentComponent.
        parentComponent = findParent();
        // Unlike ActivityComponent, setup runs here before super.onCreate.
        Fuse.setupComponent(getActivity(), this);
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_COMPONENT_ID, componentId);
        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (LifecycleListener lifecycleListener : lifecycleListeners) {
            lifecycleListener.onComponentDestroyed(this);
        }
    }

    @Override
    @NonNull
    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        // A null or empty id throws; any non-empty id replaces the current one.
        if (TextUtils.isEmpty(componentId)) {
            throw new IllegalStateException("Restoration id already set for " + this);
        }

        this.componentId = componentId;
    }

    @Override
    @Nullable
    public Component getParentComponent() {
        return parentComponent;
    }

    // Returns the nearest ancestor fragment that is a Component, else the activity if it is one,
    // else null; for fragment C inside a plain fragment B inside component fragment A, the result
    // is A.
    private Component findParent() {
        Fragment parent = getParentFragment();
        while (parent != null) {
            if (parent instanceof Component) {
                return (Component) parent;
            } else {
                parent = parent.getParentFragment();
            }
        }

        Activity activity = getActivity();
        return activity instanceof Component ? (Component) activity : null;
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
