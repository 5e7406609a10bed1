/*
 * Binds the shop listing screen's views to an ItemListingViewModel and an ItemListingController
 * host. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads just the view model properties whose
 * bits are set, and pushes them into the game buttons, search field, loading frame, empty text,
 * included profile container and recycler. The recycler gets the items, a layout selector that
 * always answers with the shop entry layout, an optional load-more footer and a click listener
 * that forwards to the host. The static inflate and bind methods build instances from the
 * controller_item_listing layout.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.ItemLayoutSelector;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.List;

import net.zenvevik.autobind.adapters.OnItemClickedListener;
import net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters;
import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.UserViewModel;
import net.zenvevik.skinsilo.ui.shop.ItemListingController;
import net.zenvevik.skinsilo.ui.shop.ItemListingViewModel;
import net.zenvevik.skinsilo.ui.shop.ShopItemViewModel;
import net.zenvevik.skinsilo.ui.util.BindingAdapters;
import net.zenvevik.ui.views.ExEditText;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressFrameLayout;

/**
 * Also serves as the callback target of its own item layout selector, so list layout choice goes
 * through _internalCallbackGetItemLayout.
 */
public class ControllerItemListingBinding extends ViewDataBinding implements ItemLayoutSelector.Listener {

    /**
     * Describes the include inside the toolbar: slot 8 of the mapped views is an
     * item_profile_container binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding expressions, mapped to fixed slots 9 to 11 so the constructor
     * can pick them out of the mapped array.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector itemLayoutSelector;
    @Nullable
    public final ItemProfileContainerBinding profileContainer;
    @NonNull
    public final ImageButton btnCsgo;
    @NonNull
    public final ImageButton btnPubg;
    @NonNull
    public final ImageButton btnSearch;
    @NonNull
    public final ExEditText etSearch;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Spinner spinnerPrice;
    @NonNull
    public final Spinner spinnerSort;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ProgressFrameLayout loadingFrame;
    @NonNull
    private final ExTextView emptyText;
    /**
     * Reused across rebinds: only its target host is swapped, so the recycler is not handed a new
     * listener object on every pass.
     */
    private ControllerItemListingBinding.OnItemClickedListenerImpl mHostOnItemClickedListener;
    /**
     * Each bit marks one input as stale: 0x1 host, 0x2 user, 0x8 the whole view model, 0x10 to
     * 0x100 single view model properties, 0x200 everything. The constructor's invalidateAll
     * replaces this start value with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[]{"item_profile_container"},
                new int[]{8},
                new int[]{R.layout.item_profile_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_search, 9);
        sViewsWithIds.put(R.id.spinner_price, 10);
        sViewsWithIds.put(R.id.spinner_sort, 11);
    }

    @Nullable
    private ItemListingController mHost;
    @Nullable
    private ItemListingViewModel mViewModel;

    public ControllerItemListingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observed slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // Walks the view tree once and returns all 12 views and included bindings, indexed by
        // slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnCsgo = (ImageButton) bindings[2];
        // Clearing the tag after mapping keeps the binding marker from staying on the view.
        this.btnCsgo.setTag(null);
        this.btnPubg = (ImageButton) bindings[3];
        this.btnPubg.setTag(null);
        this.btnSearch = (ImageButton) bindings[9];
        this.etSearch = (ExEditText) bindings[4];
        this.etSearch.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingFrame = (ProgressFrameLayout) bindings[5];
        this.loadingFrame.setTag(null);
        this.emptyText = (ExTextView) bindings[6];
        this.emptyText.setTag(null);
        this.profileContainer = (ItemProfileContainerBinding) bindings[8];
        // Registers the included binding as a child, so it is rebound and reports pending work
        // along with this one.
        setContainedBinding(this.profileContainer);
        this.recycler = (RecyclerView) bindings[7];
        this.recycler.setTag(null);
        this.spinnerPrice = (Spinner) bindings[10];
        this.spinnerSort = (Spinner) bindings[11];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back as sourceId when the selector asks this binding for an item
        // layout.
        this.itemLayoutSelector = new ItemLayoutSelector(this, 1);
        // Forces the first bind to update every view, because 0x200 is part of every mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning, not OR-ing, is enough: 0x200 already covers every view update.
            mDirtyFlags = 0x200L;
        }
        // The included profile binding keeps its own flags, so it must be invalidated separately.
        profileContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left over from a setter or change callback means the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setHost((ItemListingController) variable);
        } else if (36 == variableId) {
            setViewModel((ItemListingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHost(@Nullable ItemListingController Host) {
        // Slot 0 observes the host, so its change notifications arrive in onChangeHost; passing
        // null drops the old observer.
        updateRegistration(0, Host);
        this.mHost = Host;
        synchronized (this) {
            // Bit 0x1 is part of the recycler mask 0x3c9, so a new host rebuilds the click
            // listener and rebinds the list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public ItemListingController getHost() {
        return mHost;
    }

    public void setViewModel(@Nullable ItemListingViewModel ViewModel) {
        // Slot 3 observes the view model; its property notifications arrive in onChangeViewModel.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of every view model mask, so a new view model refreshes all views
            // that depend on it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public ItemListingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHost((ItemListingController) object, fieldId);
            case 1:
                return onChangeViewModelUser((UserViewModel) object, fieldId);
            case 2:
                return onChangeProfileContainer((ItemProfileContainerBinding) object, fieldId);
            case 3:
                return onChangeViewModel((ItemListingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHost(ItemListingController Host, int fieldId) {
        // Field id 0 means every property of the object may have changed, so the whole host bit is
        // set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUser(UserViewModel ViewModelUser, int fieldId) {
        // Fires for the user registered in slot 1 by executeBindings; it marks only the profile
        // container's user input.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileContainer(ItemProfileContainerBinding ProfileContainer, int fieldId) {
        // Sets bit 0x4, which no mask in executeBindings tests, so this only records the change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // maps changed view model property ids to their dirty flag bits
    private boolean onChangeViewModel(ItemListingViewModel ViewModel, int fieldId) {
        // A change to any property of the view model is treated as a new view model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means changes arriving during this pass set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFullReload = false;
        ItemListingController host = mHost;
        boolean viewModelLoading = false;
        String viewModelSelectedGame = null;
        OnItemClickedListener hostOnItemClickedListener = null;
        int viewModelHasMorePagesItemShopLoadMoreLayout0 = 0;
        boolean viewModelSelectedGameEqualsCsgo = false;
        String viewModelSearchQuery = null;
        UserViewModel viewModelUser = null;
        List<ShopItemViewModel> viewModelItems = null;
        boolean viewModelSelectedGameEqualsPubg = false;
        int viewModelItemsSize = 0;
        boolean viewModelHasMorePages = false;
        ItemListingViewModel viewModel = mViewModel;
        boolean viewModelItemsSizeEquals0 = false;
        // A listener is only built when the host is non-null; otherwise the recycler gets a null
        // click listener.
        if ((dirtyFlags & 0x3c9L) != 0 && host != null) {
            // read host::onItemClicked
            if (this.mHostOnItemClickedListener == null) {
                this.mHostOnItemClickedListener = new OnItemClickedListenerImpl();
            }
            // setValue returns the shared listener when the host is non-null; it returns null
            // otherwise.
            hostOnItemClickedListener = this.mHostOnItemClickedListener.setValue(host);
        }
        // 0x3fb is every stale bit except 0x4; without one of them no view model property needs
        // reading.
        if ((dirtyFlags & 0x3fbL) != 0) {
            if ((dirtyFlags & 0x3c9L) != 0) {
                // With no view model the locals keep their defaults: no items, no more pages, no
                // full reload.
                if (viewModel != null) {
                    // read viewModel.fullReload
                    viewModelFullReload = viewModel.getFullReload();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.hasMorePages
                    viewModelHasMorePages = viewModel.getHasMorePages();
                }
                if ((dirtyFlags & 0x3c9L) != 0) {
                    if (viewModelHasMorePages) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Mask 0x248 is the empty text's inputs. A null list leaves the size at 0, so the
                // empty text is shown.
                if ((dirtyFlags & 0x248L) != 0) {
                    if (viewModelItems != null) {
                        // read viewModel.items.size()
                        viewModelItemsSize = viewModelItems.size();
                    }
                    // read viewModel.items.size() == 0
                    viewModelItemsSizeEquals0 = viewModelItemsSize == 0;
                }
                // read viewModel.hasMorePages ? @layout/item_shop_load_more : 0
                viewModelHasMorePagesItemShopLoadMoreLayout0 = viewModelHasMorePages ? R.layout.item_shop_load_more : 0;
            }
            // The loading flag is read only when property 23, the view model or everything is
            // stale.
            if ((dirtyFlags & 0x228L) != 0 && viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            if ((dirtyFlags & 0x218L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedGame
                    viewModelSelectedGame = viewModel.getSelectedGame();
                }
                // A null game leaves both buttons unselected; otherwise at most one of them
                // matches.
                if (viewModelSelectedGame != null) {
                    // read viewModel.selectedGame.equals("csgo")
                    viewModelSelectedGameEqualsCsgo = viewModelSelectedGame.equals("csgo");
                    // read viewModel.selectedGame.equals("pubg")
                    viewModelSelectedGameEqualsPubg = viewModelSelectedGame.equals("pubg");
                }
            }
            if ((dirtyFlags & 0x208L) != 0 && viewModel != null) {
                // read viewModel.searchQuery
                viewModelSearchQuery = viewModel.getSearchQuery();
            }
            // Taken when the user property, the view model or everything is stale.
            if ((dirtyFlags & 0x20aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Moves the slot 1 observer to the current user, so later changes inside the user
                // reach onChangeViewModelUser and mark bit 0x2.
                updateRegistration(1, viewModelUser);
            }
        }
        if ((dirtyFlags & 0x218L) != 0) {
            // Selected state is how the two game buttons show which game is active.
            this.btnCsgo.setSelected(viewModelSelectedGameEqualsCsgo);
            this.btnPubg.setSelected(viewModelSelectedGameEqualsPubg);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.etSearch, viewModelSearchQuery);
        }
        if ((dirtyFlags & 0x228L) != 0) {
            this.loadingFrame.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0x248L) != 0) {
            // The empty text is visible exactly when the list is empty or missing.
            BindingAdapters.setVisible(this.emptyText, viewModelItemsSizeEquals0);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            // Passes the user to the included layout, which decides how to show it.
            this.profileContainer.setUser(viewModelUser);
        }
        if ((dirtyFlags & 0x3c9L) != 0) {
            // A layout of 0 means no load-more footer; with more pages the footer uses
            // item_shop_load_more.
            RecyclerDataBindingAdapters.setupRecyclerBinding(this.recycler, viewModelItems, this.itemLayoutSelector, hostOnItemClickedListener, null, null, 0, null, viewModelHasMorePagesItemShopLoadMoreLayout0, viewModelFullReload);
        }
        // Runs the included binding's pending updates in this same pass, after its user was set
        // above.
        executeBindingsOn(profileContainer);
    }

    // every list entry uses the shop entry layout
    @Override
    public final int _internalCallbackGetItemLayout(int sourceId, Object callbackArg_0) {
        // Returns the same layout for every position and item, whatever sourceId or argument is
        // given.
        return R.layout.item_shop_entry;
    }

    @NonNull
    public static ControllerItemListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerItemListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated into the given parent, or only uses it for layout params when
        // attachToRoot is false.
        return DataBindingUtil.<ControllerItemListingBinding>inflate(inflater, R.layout.controller_item_listing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ControllerItemListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerItemListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.controller_item_listing, null, false), bindingComponent);
    }

    @NonNull
    public static ControllerItemListingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerItemListingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view carries this tag only when it came from the controller_item_listing
        // layout; any other view is rejected with an exception.
        if (!"layout/controller_item_listing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerItemListingBinding(bindingComponent, view);
    }

    /**
     * Adapts the host's onItemClicked to the list listener interface, so the recycler can call it
     * without knowing the host type.
     */
    public static class OnItemClickedListenerImpl implements OnItemClickedListener {
        private net.zenvevik.skinsilo.ui.shop.ItemListingController value;

        public OnItemClickedListenerImpl setValue(net.zenvevik.skinsilo.ui.shop.ItemListingController value) {
            this.value = value;
            // Returning null for a null host lets callers pass the result straight on as "no
            // listener".
            return value == null ? null : this;
        }

        @Override
        public void onItemClicked(android.view.View arg0, java.lang.Object arg1, int arg2) {
            // Forwards the clicked view, the item and the int argument unchanged to the host.
            this.value.onItemClicked(arg0, arg1, arg2);
        }
    }
}
