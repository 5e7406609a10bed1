/*
 * Fragment counterpart of the conductor BindingController. onCreateView inflates the layout from
 * onSelectLayout, lets onBindView set host and viewModel, and then subscribes to the view model
 * when it is Observable. onDestroyView drops that subscription, and a separate registry carries
 * the fragment's own notifications to bound expressions.
 */
package net.zenvevik.fuse.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.fuse.ComponentViewModel;
import net.zenvevik.fuse.ViewModelFragment;

public abstract class BindingFragment<T extends ViewDataBinding, VM extends ComponentViewModel> extends ViewModelFragment<VM> implements NotifyPropertyChange {

    protected T binding;

    private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * One instance held in a field, so removal in onDestroyView matches the add in onCreateView.
     */
    private Observable.OnPropertyChangedCallback viewModelPropertyChangeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (sender == viewModel) {
                onViewModelPropertyChanged(propertyId);
            }
        }
    };

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container may be null here; with attachToRoot false the view is only returned, and the
        // fragment framework attaches it.
        View view = inflater.inflate(onSelectLayout(), container, false);
        binding = onBindView(view);

        // A view model that is not Observable is bound once and never triggers
        // onViewModelPropertyChanged.
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).addOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }

        return view;
    }

    protected T onBindView(View view) {
        // The view must come from a data-binding layout, or there is no binding to set variables
        // on.
        T binding = DataBindingUtil.bind(view);

        binding.setVariable(BR.host, this);
        binding.setVariable(BR.viewModel, viewModel);

        return binding;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing here lets the view model release this fragment once its view is destroyed.
        if (viewModel instanceof Observable) {
            ((Observable) viewModel).removeOnPropertyChangedCallback(viewModelPropertyChangeCallback);
        }

        super.onDestroyView();
    }

    /**
     * No-op hook; override it to respond when the view model signals a property id.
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
        // This fragment is the sender, so views bound to host refresh for propertyId.
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @LayoutRes
    protected abstract int onSelectLayout();
}
