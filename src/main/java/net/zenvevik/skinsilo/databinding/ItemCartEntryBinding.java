/*
 * Binds a cart entry row layout to a shop item view model and a click listener. The item supplies
 * the image, name and price, and the listener is attached to the remove button. Setting either
 * variable sets a dirty bit and requests a rebind, and executeBindings refreshes only the views
 * whose bits are set. No observable slots are registered, so changes inside the item reach the
 * views only when setItem is called again.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.util.BindingAdapters;

public class ItemCartEntryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnRemove;
    @NonNull
    public final android.widget.ImageView ivItem;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView4;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvName;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.shop.ShopItemViewModel mItem;
    @Nullable
    private android.view.View.OnClickListener mOnClick;
    /**
     * Starts with every bit set so a binding is pending from creation; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemCartEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Five view slots, 0 to 4, all found by binding tag and all cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnRemove = (android.widget.ImageButton) bindings[2];
        this.btnRemove.setTag(null);
        this.ivItem = (android.widget.ImageView) bindings[1];
        this.ivItem.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView4 = (net.zenvevik.ui.views.ExTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used later (0x5 for the item and 0x6 for the listener), so
                // a full pass refreshes every view.
                mDirtyFlags = 0x4L;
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
        // Id 21 sets the item and id 25 sets the click listener. Any other id leaves the binding
        // unchanged and returns false.
        if (21 == variableId) {
            setItem((net.zenvevik.skinsilo.ui.shop.ShopItemViewModel) variable);
        }
        else if (25 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.skinsilo.ui.shop.ShopItemViewModel Item) {
        // Only the reference is stored, with no registration, so later changes to the item object
        // do not mark this binding dirty.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.shop.ShopItemViewModel getItem() {
        return mItem;
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // Setting a null listener here later passes null to the remove button in executeBindings.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that updates arriving during the pass set new bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        net.zenvevik.skinsilo.ui.shop.ShopItemViewModel item = mItem;
        java.lang.String itemPrice = null;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.String itemName = null;

        // Mask 0x5 is item (0x1) or full refresh (0x4). A null item leaves image, price and name
        // null, and those nulls are written to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.name
                    itemName = item.getName();
                }
        }
        // Mask 0x6 is listener (0x2) or full refresh (0x4), so swapping only the listener skips
        // the item views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnRemove.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setImageUrl(this.ivItem, itemImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
        }
    }

    @NonNull
    public static ItemCartEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates item_cart_entry into the optional parent through DataBindingUtil.
        return DataBindingUtil.<ItemCartEntryBinding>inflate(inflater, R.layout.item_cart_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates through bind.
        return bind(inflater.inflate(R.layout.item_cart_entry, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCartEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartEntryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not the item_cart_entry layout tag and throws with the
        // actual tag.
        if (!"layout/item_cart_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCartEntryBinding(bindingComponent, view);
    }
}
