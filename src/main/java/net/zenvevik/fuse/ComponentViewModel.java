/*
 * Base view model that is given the application context when created and is told when components
 * attach, detach and when it is finally destroyed. The perform methods are final, so the context
 * is always stored before onCreate runs.
 */
package net.zenvevik.fuse;

import android.content.Context;
import android.support.annotation.NonNull;

import net.zenvevik.fuse.components.Component;
import net.zenvevik.fuse.viewmodel.ViewModel;

public class ComponentViewModel implements ViewModel {

    private Context context;

    public Context getApplicationContext() {
        // Throws until performCreate has run, which ViewModelProvider does when it resolves this
        // model for a component.
        if (context == null) {
            throw new IllegalStateException("ComponentViewModel not initialized, is it attached to a component?");
        }
        return context;
    }

    public final void performCreate(@NonNull Context context) {
        this.context = context;
        onCreate(context);
    }

    public final void performDestroy() {
        onDestroy();
    }

    public void onCreate(@NonNull Context context) {
    }

    public void onAttach(@NonNull Component component) {
    }

    public void onDetach(@NonNull Component component) {
    }

    public void onDestroy() {
    }
}
