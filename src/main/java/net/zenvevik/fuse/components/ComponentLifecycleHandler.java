/*
 * Headless retained fragment, added once per activity under a fixed tag, that owns the activity's
 * root Initializer. setupComponent applies the initializer and listens for the component's
 * destruction. On destruction it releases the initializer, and also destroys it unless the
 * activity is changing configuration or the initializer was saved. Since the fragment is retained,
 * the same initializer instance survives configuration changes. In persistent mode, onDestroy
 * parks the initializer in a static map under a restoration id written to the bundle, and a
 * recreated fragment's onCreate takes it back.
 */
package net.zenvevik.fuse.components;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.zenvevik.fuse.util.FuseLogger;

public class ComponentLifecycleHandler extends Fragment implements Component.LifecycleListener {

    private static final String FRAGMENT_TAG = "fuse.COMPONENT_LIFECYCLE_HANDLER";
    private static final String KEY_RESTORATION_ID = "fuse.RESTORATION_ID";
    private static final String KEY_PERSIST_STATE = "fuse.PERSIST_STATE";
    /**
     * Process-wide; an entry is added in onDestroy when state should persist and removed by the
     * first restored fragment carrying that restoration id.
     */
    private static final Map<String, Initializer> RETAINED_INITIALIZERS = new HashMap<>();

    public static ComponentLifecycleHandler install(Activity host, InitializerProvider initializerProvider) {
        FuseLogger.i("Retained initializers: " + RETAINED_INITIALIZERS.size());
        ComponentLifecycleHandler componentLifecycleHandler = find(host);

        FuseLogger.i("install:" + host + ":" + componentLifecycleHandler);
        // A fragment found by tag is reused; otherwise a new one is added in a committed
        // transaction.
        if (componentLifecycleHandler == null) {
            componentLifecycleHandler = new ComponentLifecycleHandler();
            host.getFragmentManager().beginTransaction().add(componentLifecycleHandler, FRAGMENT_TAG).commit();
        }
        if (!componentLifecycleHandler.hasConfiguration()) {
            // Only filled when empty, so an initializer kept by retention or restored from
            // RETAINED_INITIALIZERS is not replaced; the provider gets a null component.
            componentLifecycleHandler.componentInitializer = initializerProvider.getComponentInitializer(null);
        }
        return componentLifecycleHandler;
    }

    private static ComponentLifecycleHandler find(Activity host) {
        return (ComponentLifecycleHandler) host.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    private Initializer componentInitializer;
    private String restorationId;
    private Activity activity;
    private boolean persistent;
    private boolean configurationSaved;

    public ComponentLifecycleHandler() {
        // Retained so the initializer and flags survive configuration changes on the same fragment
        // instance.
        setRetainInstance(true);
    }

    private boolean hasConfiguration() {
        return componentInitializer != null;
    }

    @Override
    public void onComponentDestroyed(Component component) {
        FuseLogger.i("onComponentDestroy:" + hashCode() + ":" + component);
        component.removeLifecycleListener(this);
        // Without an initializer, setupComponent never added this listener, so there is nothing to
        // release.
        if (hasConfiguration()) {
            componentInitializer.onRelease(component);
            // Release always happens, but destroy only when the activity is not changing
            // configurations and no state was parked; after a rotation, the recreated component's
            // apply reuses the cached initializers.
            if (!activity.isChangingConfigurations() && !configurationSaved) {
                FuseLogger.i("onComponentDestroyed:" + hashCode() + ":" + component);
                componentInitializer.onDestroy(component);
            }
            if (component == activity) {
                activity = null;
            }
        }
    }

    public void setupComponent(Component component) {
        FuseLogger.i("setupComponent:" + hashCode() + ":" + component);
        // With no initializer nothing is applied and no listener is added, so the component's
        // destruction is not tracked.
        if (hasConfiguration()) {
            componentInitializer.onApply(component);
            component.addLifecycleListener(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setPersistent(boolean usePersistentConfiguration) {
        this.persistent = usePersistentConfiguration;
    }

    private boolean shouldPersistState() {
        // Depends on activity having been set in onAttach.
        return persistent && !activity.isFinishing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restorationId = savedInstanceState.getString(KEY_RESTORATION_ID);
            persistent = savedInstanceState.getBoolean(KEY_PERSIST_STATE);
            // Restored only in persistent mode; remove consumes the entry, and a missing entry
            // leaves the initializer null so install asks the provider again.
            if (persistent) {
                componentInitializer = RETAINED_INITIALIZERS.remove(restorationId);
            }
        } else {
            // A fresh restoration id is made only for a fragment without saved state.
            restorationId = UUID.randomUUID().toString();
        }

        FuseLogger.i("onCreate:" + hashCode() + ":" + savedInstanceState + ":" + componentInitializer);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_RESTORATION_ID, restorationId);
        outState.putBoolean(KEY_PERSIST_STATE, persistent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (shouldPersistState()) {
            FuseLogger.i("Save State:" + hashCode());
            // configurationSaved makes onComponentDestroyed skip the initializer's onDestroy,
            // since the parked instance is expected to be reused.
            RETAINED_INITIALIZERS.put(restorationId, componentInitializer);
            configurationSaved = true;
        }
        FuseLogger.i("onDestroy:" + hashCode());
        super.onDestroy();
    }
}
