/*
 * Fragment base that keeps its view model in one field and exposes it through the ViewModelControl
 * getter and setter.
 */
package net.zenvevik.fuse;

import net.zenvevik.fuse.components.FragmentComponent;
import net.zenvevik.fuse.viewmodel.ViewModelControl;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ViewModelFragment<VM extends ComponentViewModel> extends FragmentComponent implements ViewModelControl<VM> {

    // Public, so subclasses and other code can read it without getViewModel; it holds null until
    // set.
    public VM viewModel;

    @Override
    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
