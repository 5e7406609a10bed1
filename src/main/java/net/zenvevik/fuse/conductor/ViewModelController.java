/*
 * Controller base that keeps its view model in a public field, read and written through the
 * ViewModelControl getter and setter so Fuse can fill and clear it.
 */
package net.zenvevik.fuse.conductor;

import android.os.Bundle;

import net.zenvevik.fuse.ComponentViewModel;
import net.zenvevik.fuse.viewmodel.ViewModelControl;

/**
 * viewModel is filled by ViewModelInitializer.onApply and set back to null by its onDestroy.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ViewModelController<VM extends ComponentViewModel> extends ControllerComponent implements ViewModelControl<VM> {

    public VM viewModel;

    public ViewModelController() {
        super();
    }

    // The args Bundle goes straight to ControllerComponent.
    public ViewModelController(Bundle args) {
        super(args);
    }

    @Override
    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
