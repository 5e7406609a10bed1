/*
 * Inflates a controller's layout, binds it with DataBindingUtil and hands the binding two
 * variables: the controller as host and the current viewModel. ControllerComponent.onCreateView
 * calls inflateView, which runs onSelectLayout, then onBindView, then starts listening to the view
 * model. onDestroyView stops listening. The controller is also an observable of its own, keeping a
 * separate registry of callbacks for subclasses to notify.
 */
package net.zenvevik.fuse.conductor;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.fuse.ComponentViewModel;
import net.zenvevik.fuse.databinding.NotifyPropertyChange;

public abstract class BindingController<T extends ViewDataBinding, VM extends ComponentViewModel> extends ViewModelController<VM> implements NotifyPropertyChange {

    protected T binding;

    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Kept in a field so the exact object added in inflateView is the one removed in
     * onDestroyView.
     */
    private Observable.OnPropertyChangedCallback viewModelPropertyChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Identity check: a notification from any observable other than the current viewModel
            // is dropped.
            if (sender == viewModel) {
                onViewModelPropertyChanged(propertyId);
            }
        }
    };

    public BindingController() {
        super();
    }

    public BindingController(Bundle bundle) {
        super(bundle);
    }

    @NonNull
    @Override
    protected final View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false, so the view is returned detached and the caller attaches it.
        View view = inflater.inflate(onSelectLayout(), container, false);
        binding = onBindView(view);

        // Only view models that implement Observable are watched; others are still bound, but
        // onViewModelPropertyChanged never fires for them.
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).addOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }

        return view;
    }

    protected T onBindView(@NonNull View view) {
        T binding = DataBindingUtil.bind(view);

        binding.setVariable(BR.host, this);
        binding.setVariable(BR.viewModel, viewModel);

        return binding;
    }

    @CallSuper
    @Override
    protected void onDestroyView(@NonNull View view) {
        // The anonymous callback holds a reference to this controller, so leaving it registered
        // would keep the controller reachable from the view model after its view is gone.
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).removeOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }

        super.onDestroyView(view);
    }

    /**
     * Empty by default; a subclass overrides it to react to ids such as BR.loading (23).
     */
    protected void onViewModelPropertyChanged(int propertyId) {

    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyChangeRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyChangeRegistry.remove(callback);
    }

    @Override
    public void notifyPropertyChanged(int propertyId) {
        // Passes this controller as the sender, so expressions bound to host are re-evaluated for
        // propertyId.
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @LayoutRes
    protected abstract int onSelectLayout();
}
