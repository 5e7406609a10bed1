/*
 * Data binding for the _fuse_br_variables layout, holding only two untyped variables, host and
 * viewModel. Static inflate and bind methods create it, and bind first checks that the root
 * carries this layout's tag. The stored values never reach a view: executeBindings only resets the
 * dirty flags. setVariable routes ids from net.zenvevik.fuse.databinding.BR to the two setters and
 * rejects all others.
 */
package net.zenvevik.fuse.databinding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class FuseBrVariablesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, so the binding counts as pending before the constructor's
     * invalidateAll stores 0x4; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final android.view.View boundView;

    @Nullable
    private Object mHost;

    @Nullable
    private Object mViewModel;

    public FuseBrVariablesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // One slot is mapped; index 0 receives the bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.boundView = (View) bindings[0];
        // The tag that bind checked is cleared, and setRootTag then records this binding on the
        // root view.
        this.boundView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, here, in hasPendingBindings and in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Any id but 20 or 36 returns false, so setVariable(BR.loading, x) with id 23 changes
        // nothing and raises no error.
        boolean variableSet = true;
        if (net.zenvevik.fuse.databinding.BR.host == variableId) {
            setHost((Object) variable);
        } else if (net.zenvevik.fuse.databinding.BR.viewModel == variableId) {
            setViewModel((Object) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setHost(@Nullable Object Host) {

        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mHost = Host;

    }

    @Nullable
    public Object getHost() {
        return mHost;
    }

    public void setViewModel(@Nullable Object ViewModel) {

        this.mViewModel = ViewModel;

    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every local field id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the lock; nothing is applied to views.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FuseBrVariablesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FuseBrVariablesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which checks the layout and builds the binding for it.
        return android.databinding.DataBindingUtil.<FuseBrVariablesBinding>inflate(inflater, net.zenvevik.fuse.databinding.R.layout._fuse_br_variables, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FuseBrVariablesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FuseBrVariablesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind and its tag check.
        return bind(inflater.inflate(net.zenvevik.fuse.databinding.R.layout._fuse_br_variables, null, false), bindingComponent);
    }
    @NonNull
    public static FuseBrVariablesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FuseBrVariablesBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout carries a different tag and fails here with a
        // RuntimeException quoting that tag.
        if (!"layout/_fuse_br_variables_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new net.zenvevik.fuse.databinding.databinding.FuseBrVariablesBinding(bindingComponent, view);
    }
}
