/*
 * Keeps one Fuse per live activity in a static map, created lazily by get. On creation it
 * registers for the application's activity callbacks and installs a ComponentLifecycleHandler
 * fragment in that activity. The handler takes its initializer from the activity itself when that
 * is an InitializerProvider, otherwise from this class, which hands back the static base
 * initializer set once through init. Components are set up through the handler; the activity is
 * set up during install, so setupComponent skips it. When its own activity is destroyed, the
 * instance unregisters and drops its map entry, handler and activity.
 */
package net.zenvevik.fuse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import net.zenvevik.fuse.components.Component;
import net.zenvevik.fuse.components.ComponentLifecycleHandler;
import net.zenvevik.fuse.components.Initializer;
import net.zenvevik.fuse.components.InitializerProvider;
import net.zenvevik.fuse.util.FuseLogger;

@SuppressWarnings("unused")
public final class Fuse implements InitializerProvider, Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by activity identity; onActivityDestroyed removes the entry for the activity being
     * destroyed.
     */
    private static final Map<Activity, Fuse> INSTANCES = new HashMap<>();
    private static Initializer baseInitializer;

    public static void enableLogging(boolean enabled) {
        FuseLogger.setEnabled(enabled);
    }

    public static void init(Initializer componentInitializer) {
        // Only one base initializer per process; Bootstrap.install is the caller that sets it.
        if (baseInitializer != null) {
            throw new IllegalStateException("Default component initializer already set");
        }

        baseInitializer = componentInitializer;
    }

    @Nullable
    public static Initializer getBaseInitializer() {
        return baseInitializer;
    }

    public static Bootstrap configure(Application application) {
        return new Bootstrap(application);
    }

    public static Fuse get(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null");
        }

        Fuse fuse;

        // The first call for an activity stores the new instance before installing it; later calls
        // return that same instance.
        if (INSTANCES.containsKey(activity)) {
            fuse = INSTANCES.get(activity);
        } else {
            fuse = new Fuse(activity);
            INSTANCES.put(activity, fuse);
            fuse.install();
        }

        return fuse;
    }

    public static void setupComponent(Activity activity, Component component) {
        get(activity).setupComponent(component);
    }

    // Instance

    private Activity activity;
    private ComponentLifecycleHandler lifecycleHandler;

    private Fuse(Activity activity) {
        this.activity = activity;
        // Registered on the application, so this instance gets callbacks for every activity and
        // must filter by identity.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    private void install() {
        if (activity instanceof InitializerProvider) {
            // An activity that provides its own initializer bypasses the base initializer
            // entirely.
            lifecycleHandler = ComponentLifecycleHandler.install(activity, (InitializerProvider) activity);
        } else {
            lifecycleHandler = ComponentLifecycleHandler.install(activity, this);
        }

        if (activity instanceof Component) {
            // The activity is set up here, once, when the instance is created.
            lifecycleHandler.setupComponent((Component) activity);
        }
    }

    @Override
    public Initializer getComponentInitializer(Component component) {
        // The component is ignored; if init has not run this is null, the handler then has no
        // initializer and its setupComponent does nothing.
        return baseInitializer;
    }

    public void setUsePersistentConfiguration(boolean usePersistentConfiguration) {
        lifecycleHandler.setPersistent(usePersistentConfiguration);
    }

    public void setupComponent(Component component) {
        // An activity that is a Component was already set up in install, so skipping it keeps
        // initializers from being applied twice.
        if (component != activity) {
            lifecycleHandler.setupComponent(component);
        }
    }

    // Activity Callbacks

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity this instance belongs to triggers cleanup; nulling the fields lets the
        // activity and handler be collected.
        if (activity == this.activity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            INSTANCES.remove(activity);
            this.activity = null;
            this.lifecycleHandler = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
