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
 * Binds one completed-offer row to an UnlockItemViewModel: title, provider, value and date. Bits:
 * 0x1 item, 0x2 full invalidate.
 */
public class ItemUnlockEntryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views here: the row is found by tags alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView3;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView4;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel mItem;
    private long mDirtyFlags = -1L;

    public ItemUnlockEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed slot: 0 item, since UnlockItemViewModel is Observable.
        super(bindingComponent, root, 1);
        // 5 slots, indexes 0 to 4, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ExTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (net.zenvevik.ui.views.ExTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the only mask, 0x3, so a full invalidate refreshes every view.
                mDirtyFlags = 0x2L;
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
        if (21 == variableId) {
            setItem((net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel Item) {
        // Moves the slot 0 listener to the new item so its changes reach onChangeItem.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel Item, int fieldId) {
        // None of the shown values is a bindable property, so only a whole-object change counts.
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Bits set during this pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProvider = null;
        java.lang.String itemDate = null;
        java.lang.String itemTitle = null;
        net.zenvevik.skinsilo.ui.unlocks.UnlockItemViewModel item = mItem;
        java.lang.String itemValue = null;

        // 0x3 = item + invalidate. A null item leaves all four texts null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.provider
                    itemProvider = item.getProvider();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value
                    itemValue = item.getValue();
                }
        }
        // Same mask as the read above, so the values written here were always just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemProvider);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDate);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemUnlockEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUnlockEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemUnlockEntryBinding>inflate(inflater, R.layout.item_unlock_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemUnlockEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUnlockEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_unlock_entry, null, false), bindingComponent);
    }
    @NonNull
    public static ItemUnlockEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemUnlockEntryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_unlock_entry can be bound. Any other view throws.
        if (!"layout/item_unlock_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUnlockEntryBinding(bindingComponent, view);
    }
}
