package net.zenvevik.fuse.viewmodel;

/**
 * A component that holds a view model. Fuse sets it on setup and sets null on destroy.
 */
public interface ViewModelControl<VM extends ViewModel> {

    VM getViewModel();

    void setViewModel(VM viewModel);
}
