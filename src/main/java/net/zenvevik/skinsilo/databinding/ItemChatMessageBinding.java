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

/**
 * Binds one chat row to a ChatMessage: avatar with a coloured border, then the sender's name and the
 * message, each in its colour. Bits: 0x1 item, 0x2 full invalidate.
 */
public class ItemChatMessageBinding extends android.databinding.ViewDataBinding  {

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
    private final net.zenvevik.ui.views.CircleImageView mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView3;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.models.ChatMessage mItem;
    private long mDirtyFlags = -1L;

    public ItemChatMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots: a ChatMessage is not Observable. Changes reach the row only when
        // setItem is called again.
        super(bindingComponent, root, 0);
        // 4 slots, indexes 0 to 3, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.mboundView3.setTag(null);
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
            setItem((net.zenvevik.skinsilo.models.ChatMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.skinsilo.models.ChatMessage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.models.ChatMessage getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever leads to a rebind.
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
        int itemMessageColor = 0;
        java.lang.String itemAvatar = null;
        java.lang.String itemMessage = null;
        int itemNameColor = 0;
        net.zenvevik.skinsilo.models.ChatMessage item = mItem;
        java.lang.String itemName = null;
        int itemBorderColor = 0;

        // 0x3 = item + invalidate. The colours are resource ids (R.color.*), fixed when the
        // message was built.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.messageColor
                    itemMessageColor = item.getMessageColor();
                    // read item.avatar
                    itemAvatar = item.getAvatar();
                    // read item.message
                    itemMessage = item.getMessage();
                    // read item.nameColor
                    itemNameColor = item.getNameColor();
                    // read item.name
                    itemName = item.getName();
                    // read item.borderColor
                    itemBorderColor = item.getBorderColor();
                }
        }
        // Same mask as the read above, so the values written here were always just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.mboundView1, itemAvatar);
            net.zenvevik.skinsilo.util.BindingAdapters.setBorderColor(this.mboundView1, itemBorderColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemName);
            net.zenvevik.skinsilo.util.BindingAdapters.setTextColor(this.mboundView2, itemNameColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemMessage);
            net.zenvevik.skinsilo.util.BindingAdapters.setTextColor(this.mboundView3, itemMessageColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemChatMessageBinding>inflate(inflater, R.layout.item_chat_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_chat_message, null, false), bindingComponent);
    }
    @NonNull
    public static ItemChatMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChatMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_chat_message can be bound. Any other view throws.
        if (!"layout/item_chat_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChatMessageBinding(bindingComponent, view);
    }
}
