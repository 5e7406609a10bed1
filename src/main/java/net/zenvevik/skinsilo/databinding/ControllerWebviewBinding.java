/*
 * Connects the web view screen layout to a WebViewViewModel, passing the view model's user on to
 * an included profile container binding. Three observed slots (the user, the included binding and
 * the view model) set bits in mDirtyFlags. executeBindings reads those bits, looks up the current
 * user, re-targets the user observer and hands the user to the profile container. It then always
 * flushes the included binding, so invalidation and pending-work checks also reach that child.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ControllerWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four binding slots; the view in slot 1, the toolbar, contains the item_profile_container
        // layout, whose binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[]{"item_profile_container"},
                new int[]{2},
                new int[]{net.zenvevik.skinsilo.R.layout.item_profile_container});
        sViewsWithIds = new android.util.SparseIntArray();
        // The web view is found by id and placed in slot 3; it gets no tag cleared and has no data
        // bound to it.
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.webview, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.webkit.WebView webview;
    @Nullable
    public final net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding profileContainer;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.WebViewViewModel mViewModel;

    public ControllerWebviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for the view model's user, 1 for the profile container and 2
        // for the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.profileContainer = (net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding) bindings[2];
        // Registers the included binding as a child, so its changes reach this binding through
        // slot 1.
        setContainedBinding(this.profileContainer);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.webview = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Also invalidates the included binding, so a full refresh redraws the profile container
        // too.
        profileContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here, even when this binding's own
        // flags are clear.
        if (profileContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.WebViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.WebViewViewModel ViewModel) {
        // Observes the new view model in slot 2 and sets its 0x4 bit, which is inside the 0xd
        // mask, so the user is looked up again.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public net.zenvevik.skinsilo.ui.WebViewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUser((net.zenvevik.skinsilo.ui.UserViewModel) object, fieldId);
            case 1:
                return onChangeProfileContainer((net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding) object, fieldId);
            case 2:
                return onChangeViewModel((net.zenvevik.skinsilo.ui.WebViewViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUser(net.zenvevik.skinsilo.ui.UserViewModel ViewModelUser, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileContainer(net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding ProfileContainer, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.WebViewViewModel ViewModel, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.zenvevik.skinsilo.ui.UserViewModel viewModelUser = null;
        net.zenvevik.skinsilo.ui.WebViewViewModel viewModel = mViewModel;

        // 0xd is invalidate-all, view model and user (0x8, 0x4 and 0x1). A profile container
        // change, 0x2, gives 0x2 & 0xd = 0, so the user is not pushed again.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                // Moves the slot 0 observer to the user just read; with a null view model the user
                // is null.
                updateRegistration(0, viewModelUser);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null user is passed on as well, so a missing view model reaches the profile
            // container as no user.
            this.profileContainer.setUser(viewModelUser);
        }
        // Runs on every pass, even when no flag here is set, so the child's own pending bindings
        // are applied in the same frame.
        executeBindingsOn(profileContainer);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): profileContainer
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/

	@NonNull
    public static ControllerWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and otherwise defers to the four-argument inflate.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static ControllerWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ControllerWebviewBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_webview, root, attachToRoot, bindingComponent);
    }
	@NonNull
    public static ControllerWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static ControllerWebviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach; the caller adds the root view to a
        // hierarchy.
        return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_webview, null, false), bindingComponent);
    }
	@NonNull
    public static ControllerWebviewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static ControllerWebviewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view that does not carry this layout's tag, throwing with the tag it
        // found.
        if (!"layout/controller_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerWebviewBinding(bindingComponent, view);
    }
}
