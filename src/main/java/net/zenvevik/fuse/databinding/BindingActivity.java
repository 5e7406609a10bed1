package net.zenvevik.fuse.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;

import net.zenvevik.fuse.ComponentViewModel;
import net.zenvevik.fuse.ViewModelActivity;

/**
 * Activity counterpart of BindingController. It sets a data-bound layout as its content, binds
 * itself as "host" and its view model as "viewModel", and relays view-model changes until
 * onDestroy.
 */
public abstract class BindingActivity<T extends ViewDataBinding, VM extends ComponentViewModel> extends ViewModelActivity<VM> implements NotifyPropertyChange {

    protected T binding;

    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    private Observable.OnPropertyChangedCallback viewModelPropertyChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only changes from the current view model reach the hook.
            if (sender == viewModel) {
                onViewModelPropertyChanged(propertyId);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super first: ActivityComponent.onCreate runs the Fuse setup that fills viewModel.
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, onSelectLayout());
        binding.setVariable(BR.host, this);
        binding.setVariable(BR.viewModel, viewModel);

        // Only observable view models are watched. With any other, onViewModelPropertyChanged
        // never fires.
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).addOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, which lets Fuse set viewModel back to null.
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).removeOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }

        super.onDestroy();
    }

    protected void onViewModelPropertyChanged(int propertyId) {

    }

    /**
     * These listeners observe this activity, the "host" variable, not the view model.
     */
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
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @LayoutRes
    protected abstract int onSelectLayout();
}
