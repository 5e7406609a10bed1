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
 * Binds the profile header included in the toolbars: the user's avatar and wallet. The parent
 * bindings pass the user in through setUser. Bits: 0x1 user, 0x2 full invalidate.
 */
public class ItemProfileContainerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views inside are bound, so all of them are found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.CircleImageView mboundView1;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.UserViewModel mUser;
    private long mDirtyFlags = -1L;

    public ItemProfileContainerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed slot: 0 user.
        super(bindingComponent, root, 1);
        // 3 slots, indexes 0 to 2, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the only mask, 0x3, so a full invalidate refreshes both views.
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
        if (32 == variableId) {
            setUser((net.zenvevik.skinsilo.ui.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable net.zenvevik.skinsilo.ui.UserViewModel User) {
        // Moves the slot 0 listener to the new user so its changes reach onChangeUser.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.UserViewModel getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((net.zenvevik.skinsilo.ui.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(net.zenvevik.skinsilo.ui.UserViewModel User, int fieldId) {
        // UserViewModel has no bindable properties, so only a whole-object change counts.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userWallet = null;
        net.zenvevik.skinsilo.ui.UserViewModel user = mUser;
        java.lang.String userAvatarUrl = null;

        // 0x3 = user + invalidate. A null user leaves both values null, and those nulls are still
        // passed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.wallet
                    userWallet = user.getWallet();
                    // read user.avatarUrl
                    userAvatarUrl = user.getAvatarUrl();
                }
        }
        // Same mask as the read above, so the values written here were always just computed.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.mboundView1, userAvatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userWallet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemProfileContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProfileContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemProfileContainerBinding>inflate(inflater, R.layout.item_profile_container, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProfileContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_profile_container, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProfileContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProfileContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The parents' mapBindings calls this for the included root, which must carry this tag.
        if (!"layout/item_profile_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProfileContainerBinding(bindingComponent, view);
    }
}
