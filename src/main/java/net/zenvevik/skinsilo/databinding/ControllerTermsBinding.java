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
 * Binds controller_terms: a toolbar with a back icon above a web view. The host and view model are
 * stored but drive no view, so the only bit is the full invalidate (0x1).
 */
public class ControllerTermsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views have ids but no expressions, so they are found by id at slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webview, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.webkit.WebView webview;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.auth.TermsController mHost;
    @Nullable
    private net.zenvevik.skinsilo.ui.util.NoViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ControllerTermsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots: neither variable is listened to.
        super(bindingComponent, root, 0);
        // 3 slots: the root at 0, the toolbar at 1 and the web view at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.webview = (android.webkit.WebView) bindings[2];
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
        // 20 and 36 are host and viewModel. Both are accepted, since every controller sets them,
        // but no expression reads them.
        if (20 == variableId) {
            setHost((net.zenvevik.skinsilo.ui.auth.TermsController) variable);
        }
        else if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.util.NoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable net.zenvevik.skinsilo.ui.auth.TermsController Host) {
        this.mHost = Host;
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.auth.TermsController getHost() {
        return mHost;
    }
    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.util.NoViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.util.NoViewModel getViewModel() {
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
    public static ControllerTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ControllerTermsBinding>inflate(inflater, R.layout.controller_terms, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.controller_terms, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerTermsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of controller_terms carries this tag; any other view throws.
        if (!"layout/controller_terms_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerTermsBinding(bindingComponent, view);
    }
}
