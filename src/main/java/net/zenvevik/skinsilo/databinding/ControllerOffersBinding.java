/*
 * Binds the controller_offers layout: a toolbar holding an included profile-container binding, a
 * ProgressFrameLayout and a RecyclerView of providers. Host and view model come in through setters
 * that register them as observables, and the view model's user object is registered separately
 * during executeBindings. onFieldChange turns property notifications from these sources into dirty
 * bits. executeBindings re-reads only the values whose bits are set, then pushes loading to the
 * progress layout, the provider list with a layout selector and click listener to the
 * RecyclerView, and the user to the included binding. Row clicks reach the host's
 * onProviderClicked through the nested listener class.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.ItemLayoutSelector;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvevik.autobind.adapters.OnItemClickedListener;
import net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters;
import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.UserViewModel;
import net.zenvevik.skinsilo.ui.offers.OffersController;
import net.zenvevik.skinsilo.ui.offers.OffersViewModel;
import net.zenvevik.skinsilo.ui.offers.ProviderViewModel;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class ControllerOffersBinding extends ViewDataBinding implements ItemLayoutSelector.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots, matching the bindings array. The include sits under the view in slot 1, the
        // toolbar, and its binding is stored in slot 4 with layout item_profile_container.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"item_profile_container"},
                new int[]{4},
                new int[]{R.layout.item_profile_container});
        // No views are looked up by id; each bound view is found through its tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressFrameLayout mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @Nullable
    public final ItemProfileContainerBinding profileContainer;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private OffersController mHost;
    @Nullable
    private OffersViewModel mViewModel;
    // listeners
    private OnItemClickedListenerImpl mHostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener;
    private long mDirtyFlags = -1L;
    @Nullable
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector mCallback5;

    public ControllerOffersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four local observable slots: 0 host, 1 viewModel.user, 2 profileContainer, 3 viewModel,
        // as dispatched in onFieldChange.
        super(bindingComponent, root, 4);
        // Five binding slots: root 0, toolbar 1, progress layout 2, recycler 3 and the included
        // binding 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.profileContainer = (ItemProfileContainerBinding) bindings[4];
        // Marks the included binding as contained by this one, so its rebind requests go through
        // this binding's scheduling.
        setContainedBinding(this.profileContainer);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ItemLayoutSelector(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the catch-all 0x40 bit; each mask in executeBindings includes it, so all
            // views are refreshed.
            mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so the full pass also refreshes its views.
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
        // Pending if either this binding or the included one has unprocessed bits.
        if (profileContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setHost((OffersController) variable);
        }
        else if (36 == variableId) {
            setViewModel((OffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable OffersController Host) {
        updateRegistration(0, Host);
        this.mHost = Host;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public OffersController getHost() {
        return mHost;
    }
    public void setViewModel(@Nullable OffersViewModel ViewModel) {
        // Slot 3 now observes the view model, and its notifications go to onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public OffersViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHost((OffersController) object, fieldId);
            case 1 :
                // Slot 1 holds whichever user object executeBindings last registered from
                // viewModel.user.
                return onChangeViewModelUser((UserViewModel) object, fieldId);
            case 2 :
                return onChangeProfileContainer((ItemProfileContainerBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((OffersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHost(OffersController Host, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(UserViewModel ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileContainer(ItemProfileContainerBinding ProfileContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps view-model notifications to bits: id 0 marks the whole view model, 32 marks
     * viewModel.user (0x2), 23 loading (0x10) and 28 providers (0x20). For example, id 28 gives
     * 0x20. Of the masks that guard a view update, only 0x69 matches, so just the RecyclerView is
     * rebound.
     */
    private boolean onChangeViewModel(OffersViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        boolean viewModelLoading = false;
        List<ProviderViewModel> viewModelProviders = null;
        UserViewModel viewModelUser = null;
        OffersViewModel viewModel = mViewModel;
        OnItemClickedListener hostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener = null;
        OffersController host = mHost;

        // 0x69 is host 0x1, viewModel 0x8, providers 0x20 and the catch-all 0x40. The RecyclerView
        // needs both the list and the click handler, so a change to either source re-reads both.
        if ((dirtyFlags & 0x69L) != 0) {
            if ((dirtyFlags & 0x69L) != 0) {
                        // read viewModel.providers
                        if (viewModel != null) {
                                viewModelProviders = viewModel.getProviders();
                        }
            }
            if ((dirtyFlags & 0x69L) != 0) {
                if (host != null) {
                    // read host::onProviderClicked
                    hostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener = (((mHostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener == null) ? (mHostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener = new OnItemClickedListenerImpl()) : mHostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener).setValue(host));
                }
            }
        }

        // 0x7b covers every bit except 0x4, the profileContainer bit, which triggers no read here.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x58 is catch-all, viewModel and viewModel.loading; with a null view model, loading
            // stays false.
            if ((dirtyFlags & 0x58L) != 0) {
                        // read viewModel.loading
                        if (viewModel != null) {
                                viewModelLoading = viewModel.getLoading();
                        }
            }

            // 0x4a is catch-all, viewModel and viewModel.user.
            if ((dirtyFlags & 0x4aL) != 0) {
                        // read viewModel.user
                        if (viewModel != null) {
                                viewModelUser = viewModel.getUser();
                        }
                    // Moves slot 1 to the current user, even when it is null. The previous user's
                    // changes then stop dirtying this binding, and the new user's changes set 0x2.
                    updateRegistration(1, viewModelUser);
            }
        }
        if ((dirtyFlags & 0x58L) != 0) {
            this.mboundView2.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            // With a null view model the list is null, and with a null host the listener argument
            // is null. Rows get their layout from mCallback5.
            RecyclerDataBindingAdapters.setupRecyclerBinding(this.mboundView3, viewModelProviders, mCallback5, hostOnProviderClickedNetMreadyAutobindAdaptersOnItemClickedListener, null, null, 0, null, 0, false);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // A null view model passes a null user to the included binding.
            this.profileContainer.setUser(viewModelUser);
        }
        // Runs the included binding's pending work after its user has been set, so the same pass
        // updates both.
        executeBindingsOn(profileContainer);
    }
    // callback impls
    @Override
    public final int _internalCallbackGetItemLayout(int sourceId, Object callbackArg_0) {
        // Ignores both arguments: every provider row uses item_provider.
        return R.layout.item_provider;
    }
    /* flag mapping
        flag 0 (0x1L): host
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): profileContainer
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel.providers
        flag 6 (0x40L): null
    flag mapping end*/

    @NonNull
    public static ControllerOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ControllerOffersBinding>inflate(inflater, R.layout.controller_offers, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ControllerOffersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.controller_offers, null, false), bindingComponent);
    }

    @NonNull
    public static ControllerOffersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerOffersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/controller_offers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerOffersBinding(bindingComponent, view);
    }
    /**
     * Adapts OnItemClickedListener to the host's onProviderClicked, keeping the host it forwards
     * to in value.
     */
    public static class OnItemClickedListenerImpl implements OnItemClickedListener{
        private OffersController value;
        public OnItemClickedListenerImpl setValue(OffersController value) {
            this.value = value;
            // Returns null for a null host, so no click listener is passed in that case; otherwise
            // it returns itself for use as the listener.
            return value == null ? null : this;
        }
        @Override
        public void onItemClicked(View arg0,Object arg1,int arg2) {
            value.onProviderClicked(arg0,arg1,arg2);
        }
    }
}
