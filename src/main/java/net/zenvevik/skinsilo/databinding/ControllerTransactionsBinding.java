/*
 * Keeps the transactions screen in step with a TransactionsViewModel: its loading value drives a
 * ProgressFrameLayout, and its item list feeds a RecyclerView. An empty or missing list shows
 * mboundView2. Field changes on the view model only set bits in mDirtyFlags, and executeBindings
 * later reads just the values those bits select. The item list goes to RecyclerDataBindingAdapters
 * together with a layout selector whose callback, _internalCallbackGetItemLayout, picks each row's
 * layout. Static inflate and bind methods build an instance from controller_transactions after
 * checking the root's tag.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.ItemLayoutSelector;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import net.zenvevik.autobind.adapters.OnItemClickedListener;
import net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters;
import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.transactions.TransactionsViewModel;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class ControllerTransactionsBinding extends ViewDataBinding implements ItemLayoutSelector.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 hold the views that are looked up only by id. The constructor reads those
        // same slots for toolbar and refreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressFrameLayout mboundView1;
    @NonNull
    private final ExTextView mboundView2;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private TransactionsViewModel mViewModel;
    /**
     * Bit 0x1 means the view model was replaced or fully changed, 0x2 means loading changed, 0x4
     * means items changed, and 0x8 means everything. It starts with every bit set, so a pending
     * bind is reported from construction.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector mCallback6;

    public ControllerTransactionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 reserves a single observable slot, slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler = (RecyclerView) bindings[3];
        this.recycler.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[5];
        this.toolbar = (Toolbar) bindings[4];
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings already has a non-null
        // selector to pass to the recycler.
        mCallback6 = new ItemLayoutSelector(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xb and 0xd masks, so a full invalidate refreshes both the
                // loading state and the list.
                mDirtyFlags = 0x8L;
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
            if (36 == variableId) {
                setViewModel((TransactionsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable TransactionsViewModel ViewModel) {
        // Moves slot 0's listener from the previous view model to this one. Null removes it, and
        // the next pass then binds a null list and shows mboundView2.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public TransactionsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TransactionsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TransactionsViewModel ViewModel, int fieldId) {
        // Field 0 sets 0x1, which both masks include, so loading and items are both re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes made during the pass start a
        // new pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        java.util.List<net.zenvevik.skinsilo.ui.transactions.TransactionItemViewModel> viewModelItems = null;
        int viewModelItemsSize = 0;
        boolean viewModelItemsSizeInt0 = false;
        net.zenvevik.skinsilo.ui.transactions.TransactionsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }


                // A null list leaves the size at 0, so a missing list and an empty list both count
                // as empty below.
                if (viewModelItems != null) {
                    // read viewModel.items.size()
                    viewModelItemsSize = viewModelItems.size();
                }


                // read viewModel.items.size() == 0
                viewModelItemsSizeInt0 = (viewModelItemsSize) == (0);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView2, viewModelItemsSizeInt0);
            // The list is handed over even when it is null. The recycler gets its row layouts from
            // mCallback6, and no click listener is supplied.
            RecyclerDataBindingAdapters.setupRecyclerBinding(this.recycler, viewModelItems, this.mCallback6, (OnItemClickedListener) null, null, null, 0, null, 0, true);
        }
    }
    @Override
    public final int _internalCallbackGetItemLayout(int callbackId, Object viewType) {
        // Every item uses item_transaction_entry, whatever the callback id or viewType.
        return net.zenvevik.skinsilo.R.layout.item_transaction_entry;
    }

    @NonNull
    public static ControllerTransactionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerTransactionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate controller_transactions and return this binding, attaching
        // to root only when attachToRoot is true.
        return (ControllerTransactionsBinding)android.databinding.DataBindingUtil.<ControllerTransactionsBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_transactions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerTransactionsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerTransactionsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_transactions, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerTransactionsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerTransactionsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binding any view other than a controller_transactions root throws, rather than reading
        // views from the wrong slots.
        if (!"layout/controller_transactions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerTransactionsBinding(bindingComponent, view);
    }
}
