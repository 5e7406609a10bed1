package net.zenvevik.fuse.conductor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;

import java.util.HashSet;
import java.util.Set;

import net.zenvevik.fuse.Fuse;
import net.zenvevik.fuse.components.Component;

/**
 * <p>Class improving the use of the basic Conductor Controller by adding {@link Component} to it,
 * so it can be used as the {@link net.zenvevik.fuse.ComponentViewModel} host.</p>
 */
public abstract class ControllerComponent extends Controller implements Component {

  /**
   * Notified in onDestroy. Adding the same listener twice still notifies it only once, and the
   * notification order is unspecified.
   */
  private final Set<Component.LifecycleListener> lifecycleListeners = new HashSet<>();

  private Component parentComponent;
  /**
   * Guards init so that onCreate runs once per instance, whichever of onCreateView or
   * onActivityStarted comes first.
   */
  private boolean initialized = false;

  public ControllerComponent() {
  }

  public ControllerComponent(Bundle args) {
    super(args);
  }

  private void init() {
    parentComponent = findParent();
    // The parent is resolved first, so getParentComponent() already answers during setup.
    Fuse.setupComponent(getActivity(), this);

    // The flag is set before onCreate, so a lifecycle call made from onCreate does not run init
    // again.
    initialized = true;

    onCreate();
  }

  @NonNull
  @Override
  protected final View onCreateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
    // The view can be created before the activity-started callback, so init may happen here.
    if (!initialized) {
      init();
    }

    final View view = inflateView(layoutInflater, container);
    onViewCreated(view);

    return view;
  }

  /**
   * Called when the controller is initialized.
   * You can perform heavy initialization logic here as it's only called once
   */
  protected void onCreate() {

  }

  /**
   * Called internally by {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup)}
   * to inflate the view to be attached to the {@link #getView()} container.
   *
   * @param layoutInflater the LayoutInflater to use when inflating views
   * @param container      The ViewGroup that the {@link #getView()} will be attached to
   * @return the View for this Controller
   */
  @NonNull
  protected abstract View inflateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container);

  @CallSuper
  @Override
  protected void onActivityStarted(@NonNull Activity activity) {
    super.onActivityStarted(activity);

    if (!initialized) {
      init();
    }
  }

  /**
   * Called when the controller have its view created.
   * This happens right after {@link #inflateView(LayoutInflater, ViewGroup)}
   */
  protected void onViewCreated(@NonNull View view) {

  }

  @CallSuper
  @Override
  protected void onDestroy() {
    super.onDestroy();

    // The set is iterated directly. A listener must not add or remove listeners inside
    // onComponentDestroyed, or a ConcurrentModificationException is thrown.
    for (Component.LifecycleListener listener : lifecycleListeners) {
      listener.onComponentDestroyed(this);
    }
  }

  /**
   * Seek up the chain of controller parents and activity
   * to look for the closest {@link Component} host
   */
  private Component findParent() {
    // The nearest Component controller takes precedence over the activity. Returns null when
    // neither the controller chain nor the activity is a Component.
    for (Controller parent = getParentController(); parent != null; parent = parent.getParentController()) {
      if (parent instanceof Component) {
        return (Component) parent;
      }
    }

    if (getActivity() instanceof Component) {
      return (Component) getActivity();
    }

    return null;
  }

  @NonNull
  @Override
  public String getComponentId() {
    // The Conductor instance id, which is unique per controller.
    return getInstanceId();
  }

  @Nullable
  @Override
  public Component getParentComponent() {
    return parentComponent;
  }

  @Override
  public void addLifecycleListener(Component.LifecycleListener lifecycleListener) {
    lifecycleListeners.add(lifecycleListener);
  }

  @Override
  public void removeLifecycleListener(Component.LifecycleListener lifecycleListener) {
    lifecycleListeners.remove(lifecycleListener);
  }
}
