package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.skinsilo.R;

/**
 * Binds activity_auth, a frame holding the container of the auth router. The host and view model
 * are stored but drive no view, so the only bit is the full invalidate (0x1).
 */
public class ActivityAuthBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The router container has an id but no expression, so it is found by id at slot 1 and
        // keeps its (empty) tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
    }
    // views
    @NonNull
    public final com.bluelinelabs.conductor.ChangeHandlerFrameLayout mainContainer;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.auth.AuthActivity mHost;
    @Nullable
    private net.zenvevik.skinsilo.ui.auth.AuthViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ActivityAuthBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots: neither variable is listened to.
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and the router container at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mainContainer = (com.bluelinelabs.conductor.ChangeHandlerFrameLayout) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 and 36 are host and viewModel. Both are accepted so the activity can set them, but no
        // expression reads them.
        if (20 == variableId) {
            setHost((net.zenvevik.skinsilo.ui.auth.AuthActivity) variable);
        }
        else if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.auth.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable net.zenvevik.skinsilo.ui.auth.AuthActivity Host) {
        this.mHost = Host;
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.auth.AuthActivity getHost() {
        return mHost;
    }
    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.auth.AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.auth.AuthViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is bound, so a pass only clears the dirty bits and hasPendingBindings turns
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAuthBinding>inflate(inflater, R.layout.activity_auth, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_auth, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAuthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_auth carries this tag; any other view throws.
        if (!"layout/activity_auth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAuthBinding(bindingComponent, view);
    }
}
