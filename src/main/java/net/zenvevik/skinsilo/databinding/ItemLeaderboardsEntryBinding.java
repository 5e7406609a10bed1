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
 * Binds one leaderboard row to a LeaderboardUserViewModel: rank, avatar, name and points, with the
 * row background and the rank colour taken from the item. Bits: 0x1 item, 0x2 full invalidate.
 */
public class ItemLeaderboardsEntryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views here: every view in the row is bound.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.CircleImageView mboundView2;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView3;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView4;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel mItem;
    private long mDirtyFlags = -1L;

    public ItemLeaderboardsEntryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots: the item is a plain class. Changes reach the row only when setItem is
        // called again.
        super(bindingComponent, root, 0);
        // 5 slots, indexes 0 to 4, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ExTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.CircleImageView) bindings[2];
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
            setItem((net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel getItem() {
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
        int itemBackground = 0;
        java.lang.String itemAvatarUrl = null;
        java.lang.String javaLangStringValueOfItemRank = null;
        int itemTextColor = 0;
        java.lang.String itemPoints = null;
        int itemRank = 0;
        net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel item = mItem;
        java.lang.String itemName = null;

        // 0x3 = item + invalidate. Background and text colour are colour values, not resource
        // ids; a null item gives 0, which is transparent.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.avatarUrl
                    itemAvatarUrl = item.getAvatarUrl();
                    // read item.textColor
                    itemTextColor = item.getTextColor();
                    // read item.points
                    itemPoints = item.getPoints();
                    // read item.rank
                    itemRank = item.getRank();
                    // read item.name
                    itemName = item.getName();
                }


                // read String.valueOf(item.rank)
                javaLangStringValueOfItemRank = java.lang.String.valueOf(itemRank);
        }
        // Same mask as the read above, so the values written here were always just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(itemBackground));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringValueOfItemRank);
            this.mboundView1.setTextColor(itemTextColor);
            BindingAdapters.setImageUrl(this.mboundView2, itemAvatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemPoints);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemLeaderboardsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLeaderboardsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLeaderboardsEntryBinding>inflate(inflater, R.layout.item_leaderboards_entry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLeaderboardsEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLeaderboardsEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_leaderboards_entry, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLeaderboardsEntryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLeaderboardsEntryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of item_leaderboards_entry can be bound. Any other view
        // throws.
        if (!"layout/item_leaderboards_entry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsEntryBinding(bindingComponent, view);
    }
}
