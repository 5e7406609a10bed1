/*
 * Binds the controller_oauth layout and mirrors the host controller's loading state onto the root
 * ProgressFrameLayout. setHost registers the host as an observable in local slot 0, sets dirty bit
 * 0x1 and requests a rebind. Property notifications from the host then arrive through
 * onFieldChange and set bits of their own. executeBindings takes a snapshot of the bits, reads
 * host.getLoading() only when a relevant bit is set, and passes the result to setLoading. The
 * WebView is exposed as a field, but no expression writes to it.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.auth.OAuthController;
import net.zenvevik.skinsilo.ui.auth.OAuthViewModel;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class ControllerOauthBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.webview, 1);
    }
    @NonNull
    private final ProgressFrameLayout mboundView0;
    @NonNull
    public final WebView webview;
    // variables
    @Nullable
    private OAuthController mHost;
    @Nullable
    private OAuthViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public ControllerOauthBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local observable slots: 0 for the host and 1 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Two binding slots: the root at 0 and the WebView at 1, its slot taken from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ProgressFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webview = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the catch-all bit from the mapping below; it is part of the mask
            // executeBindings tests, so a full invalidate re-reads host.loading.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 20 and 36 go to their typed setters; an object of the wrong type fails the
        // cast with ClassCastException, and any other id returns false.
        if (20 == variableId) {
            setHost((OAuthController) variable);
        }
        else if (36 == variableId) {
            setViewModel((OAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable OAuthController Host) {
        // Moves the property-change observer in slot 0 to the new host, detaching it from the old
        // one, so later host notifications reach onChangeHost.
        updateRegistration(0, Host);
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 20 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public OAuthController getHost() {
        return mHost;
    }
    public void setViewModel(@Nullable OAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public OAuthViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHost((OAuthController) object, fieldId);
            case 1 :
                return onChangeViewModel((OAuthViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHost(OAuthController Host, int fieldId) {
        // Field id 0 means the whole host changed and sets the host bit. Id 23 sets bit 0x4, which
        // the mapping names host.loading. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OAuthViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a notification that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays false when the host is null, so clearing the host turns the loading state off.
        boolean hostLoading = false;
        OAuthController host = mHost;
        // 0xd is 0x1 | 0x4 | 0x8: host replaced, host.loading changed, or full invalidate. The
        // view-model bit 0x2 is outside the mask, so flags of 0x2 give 0x2 & 0xd = 0 and no view
        // is touched.
        if ((dirtyFlags & 0xdL) != 0) {
                if (host != null) {
                    // read host.loading
                    hostLoading = host.getLoading();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setLoading(hostLoading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): host.loading
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static ControllerOauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerOauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ControllerOauthBinding>inflate(inflater, R.layout.controller_oauth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ControllerOauthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerOauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.controller_oauth, null, false), bindingComponent);
    }

    @NonNull
    public static ControllerOauthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerOauthBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/controller_oauth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerOauthBinding(bindingComponent, view);
    }
}
