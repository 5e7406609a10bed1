package net.zenvevik.fuse.databinding;

import android.databinding.Observable;

/**
 * An Observable that can be told to notify its listeners of a change to one binding id.
 */
public interface NotifyPropertyChange extends Observable {

    void notifyPropertyChanged(int fieldId);
}
