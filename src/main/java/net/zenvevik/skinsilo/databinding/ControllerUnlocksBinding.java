/*
 * Connects the unlocks screen layout to an UnlocksViewModel: it looks up the views once, watches
 * the view model for changes and pushes its loading state and item list into the views. A view
 * model change only sets bits in mDirtyFlags and asks for a rebind; executeBindings later reads
 * and clears those bits and updates only the views whose bits are set. The item list feeds the
 * RecyclerView, and every row uses the single layout returned by the item layout callback.
 * Instances come from the static inflate/bind factories, which check the root view's tag first.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.ItemLayoutSelector;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters;
import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.util.BindingAdapters;

public class ControllerUnlocksBinding extends ViewDataBinding implements ItemLayoutSelector.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar and refresh layout view ids to binding slots 4 and 5, so mapBindings finds
     * them by id; slots 0 to 3 are found by their tags, which the constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.toolbar, 4);
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.refresh_layout, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final net.zenvevik.ui.views.ProgressFrameLayout boundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView boundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel mViewModel;
    /**
     * Passes this binding into the recycler setup as the row layout chooser; its requests come
     * back to _internalCallbackGetItemLayout with callback id 1.
     */
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector itemLayoutCallback;

    public ControllerUnlocksBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot; slot 0 holds the view model and is the
        // only case onFieldChange handles.
        super(bindingComponent, root, 1);
        // The array has 6 entries, one per binding slot 0 to 5, and the casts below depend on each
        // index matching its view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.boundView2.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recycler.setTag(null);
        this.refreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[4];
        setRootTag(root);
        // listeners
        itemLayoutCallback = new ItemLayoutSelector(this, 1);
        // mDirtyFlags starts as all ones, but this call overwrites it with only the invalidate-all
        // bit, so the first executeBindings refreshes every view through that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 36 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel ViewModel) {
        // Moves the slot 0 observer from the old view model to the new one, so that property
        // changes on it reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property notification into a dirty bit: _all marks the whole view model, id 23 marks
     * the loading bit and id 22 marks the items bit. Any other id returns false and schedules no
     * work.
     */
    private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel ViewModel, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        java.util.List<net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel> viewModelItems = null;
        int viewModelItemsSize = 0;
        boolean viewModelItemsSizeInt0 = false;
        int viewModelItemsSizeInt0Int0 = 0;
        net.zenvevik.skinsilo.ui.unlocks.UnlocksViewModel viewModel = mViewModel;

        // 0xf covers all four flags, so any dirty bit leads into the reads below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is invalidate-all, loading and view model (0x8, 0x2 and 0x1). An items-only
            // change, 0x4, gives 0x4 & 0xb = 0, so loading is not read again.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
            }
            // 0xd is invalidate-all, items and view model (0x8, 0x4 and 0x1). A loading-only
            // change, 0x2, skips the list and the empty-state text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }


                // A null view model or a null list leaves the size at 0, so the empty-state test
                // below comes out true in both cases.
                if (viewModelItems != null) {
                    // read viewModel.items.size()
                    viewModelItemsSize = viewModelItems.size();
                }


                    // read viewModel.items.size() == 0
                    viewModelItemsSizeInt0 = (viewModelItemsSize) == (viewModelItemsSizeInt0Int0);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null view model has left viewModelLoading at false, so the progress frame shows as
            // not loading.
            this.boundView1.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The empty-state text is visible only when the list has no items. For example, an
            // empty list gives size 0 == 0, which is true, so the text shows.
            BindingAdapters.setVisible(this.boundView2, viewModelItemsSizeInt0);
            // A null list is passed through unchanged. No click listener is given, and rows get
            // their layout from itemLayoutCallback.
            RecyclerDataBindingAdapters.setupRecyclerBinding(this.recycler, viewModelItems, this.itemLayoutCallback, (net.zenvevik.autobind.adapters.OnItemClickedListener) null, null, null, 0, null, 0, true);
        }
    }
    @Override
    public final int _internalCallbackGetItemLayout(int callbackId, Object obj) {
        // Ignores the callback id and the item, so every row uses item_unlock_entry.
        return R.layout.item_unlock_entry;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): invalidate all
    flag mapping end*/

	@NonNull
    public static ControllerUnlocksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the root and attachToRoot arguments go on to
        // DataBindingUtil as they are.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static ControllerUnlocksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ControllerUnlocksBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_unlocks, root, attachToRoot, bindingComponent);
    }
	@NonNull
    public static ControllerUnlocksBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static ControllerUnlocksBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a hierarchy itself.
        return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_unlocks, null, false), bindingComponent);
    }
	@NonNull
    public static ControllerUnlocksBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static ControllerUnlocksBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry this layout's root tag. Any other view, including one with no tag,
        // throws before any binding is built.
        if (!"layout/controller_unlocks_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerUnlocksBinding(bindingComponent, view);
    }
}
