package net.zenvevik.fuse.viewmodel;

/**
 * Marker for classes that Fuse resolves and hands to a ViewModelControl.
 */
public interface ViewModel {
}
