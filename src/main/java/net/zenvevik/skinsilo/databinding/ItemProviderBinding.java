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
 * Binds one offer-wall row to a ProviderViewModel, showing its logo. There is no onClick variable,
 * so the adapter makes the whole row the click target. Bits: 0x1 item, 0x2 full invalidate.
 */
public class ItemProviderBinding extends android.databinding.ViewDataBinding  {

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
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.offers.ProviderViewModel mItem;
    private long mDirtyFlags = -1L;

    public ItemProviderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed slot: 0 item, since ProviderViewModel is Observable.
        super(bindingComponent, root, 1);
        // 2 slots: the root at 0 and the logo at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the only mask, 0x3, so a full invalidate refreshes the logo.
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
        // Only item (21). onClick (25) returns false, which makes the adapter put its listener on
        // the row root.
        if (21 == variableId) {
            setItem((net.zenvevik.skinsilo.ui.offers.ProviderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.skinsilo.ui.offers.ProviderViewModel Item) {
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
    public net.zenvevik.skinsilo.ui.offers.ProviderViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((net.zenvevik.skinsilo.ui.offers.ProviderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(net.zenvevik.skinsilo.ui.offers.ProviderViewModel Item, int fieldId) {
        // The logo is not a bindable property, so only a whole-object change counts.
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
        android.graphics.drawable.Drawable itemLogo = null;
        net.zenvevik.skinsilo.ui.offers.ProviderViewModel item = mItem;

        // 0x3 = item + invalidate. A null item clears the logo.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.logo
                    itemLogo = item.getLogo();
                }
        }
        // Same mask as the read above, so the value written here was always just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, itemLogo);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemProviderBinding>inflate(inflater, R.layout.item_provider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_provider, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProviderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProviderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_provider can be bound. Any other view throws.
        if (!"layout/item_provider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProviderBinding(bindingComponent, view);
    }
}
