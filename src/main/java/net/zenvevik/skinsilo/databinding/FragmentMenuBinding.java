/*
 * Binds the menu fragment's layout to two variables: a host fragment, whose current path decides
 * which menu button is shown as selected, and a view model that supplies user name, wallet,
 * avatar, app version, verification and working state. Setters and observable change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock, reads only the values the set bits need, and pushes them into the
 * views. Three observable slots are tracked: 0 for the host, 1 for the view model's user, and 2
 * for the view model itself.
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

public class FragmentMenuBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views are found by resource id into slots 15 to 18 rather than by binding
        // tag, which is why the constructor never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_container, 15);
        sViewsWithIds.put(R.id.tv_wallet_label, 16);
        sViewsWithIds.put(R.id.iv_bullet, 17);
        sViewsWithIds.put(R.id.btn_verify, 18);
    }
    // views
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnChat;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnHelp;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnLeaderboards;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnMissingCredits;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnOffers;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnProfile;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnRewards;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnShop;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnTos;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnVerify;
    @NonNull
    public final net.zenvevik.ui.views.CircleImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivBullet;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView14;
    @NonNull
    private final net.zenvevik.ui.views.ProgressFrameLayout mboundView4;
    @NonNull
    public final android.widget.RelativeLayout profileContainer;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvName;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvWalletLabel;
    @NonNull
    public final net.zenvevik.ui.views.ExTextView tvWalletValue;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.MenuFragment mHost;
    @Nullable
    private net.zenvevik.skinsilo.ui.MenuViewModel mViewModel;
    /**
     * Starts with every bit set so hasPendingBindings reports true from construction; the
     * constructor's invalidateAll then narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FragmentMenuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        // 19 is the array size, so view slots run from 0 to 18.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.btnChat = (net.zenvevik.ui.views.ExButton) bindings[5];
        // Each view found through its binding tag has that tag cleared once it is mapped.
        this.btnChat.setTag(null);
        this.btnHelp = (net.zenvevik.ui.views.ExButton) bindings[12];
        this.btnHelp.setTag(null);
        this.btnLeaderboards = (net.zenvevik.ui.views.ExButton) bindings[8];
        this.btnLeaderboards.setTag(null);
        this.btnMissingCredits = (net.zenvevik.ui.views.ExButton) bindings[11];
        this.btnMissingCredits.setTag(null);
        this.btnOffers = (net.zenvevik.ui.views.ExButton) bindings[7];
        this.btnOffers.setTag(null);
        this.btnProfile = (net.zenvevik.ui.views.ExButton) bindings[10];
        this.btnProfile.setTag(null);
        this.btnRewards = (net.zenvevik.ui.views.ExButton) bindings[9];
        this.btnRewards.setTag(null);
        this.btnShop = (net.zenvevik.ui.views.ExButton) bindings[6];
        this.btnShop.setTag(null);
        this.btnTos = (net.zenvevik.ui.views.ExButton) bindings[13];
        this.btnTos.setTag(null);
        this.btnVerify = (net.zenvevik.ui.views.ExButton) bindings[18];
        this.ivAvatar = (net.zenvevik.ui.views.CircleImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivBullet = (android.widget.ImageView) bindings[17];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView14 = (net.zenvevik.ui.views.ExTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.profileContainer = (android.widget.RelativeLayout) bindings[15];
        this.tvName = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.tvName.setTag(null);
        this.tvWalletLabel = (net.zenvevik.ui.views.ExTextView) bindings[16];
        this.tvWalletValue = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.tvWalletValue.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views get values even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every mask executeBindings tests (0x49, 0x76, 0x54, 0x64,
                // 0x46, 0x44), so one pass after this refreshes every bound view.
                mDirtyFlags = 0x40L;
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
        // Routes by variable id, so 20 sets the host and 36 sets the view model. Any other id
        // returns false with no change, and a value of the wrong type fails the cast.
        if (20 == variableId) {
            setHost((net.zenvevik.skinsilo.ui.MenuFragment) variable);
        }
        else if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable net.zenvevik.skinsilo.ui.MenuFragment Host) {
        // Moves observable slot 0 to the new host, so its later changes arrive through
        // onFieldChange case 0.
        updateRegistration(0, Host);
        this.mHost = Host;
        synchronized(this) {
            // 0x1 appears only in mask 0x49, so setting the host refreshes only the buttons'
            // selected states.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.MenuFragment getHost() {
        return mHost;
    }
    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.MenuViewModel viewModel) {
        // Registers observable slot 2. Bit 0x4 is in each view model mask (0x54, 0x64, 0x46,
        // 0x44), so a new view model refreshes all of its views.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.MenuViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only when the change set a dirty bit; an unknown slot or field id returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHost((net.zenvevik.skinsilo.ui.MenuFragment) object, fieldId);
            case 1 :
                return onChangeViewModelUser((net.zenvevik.skinsilo.ui.UserViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((net.zenvevik.skinsilo.ui.MenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHost(net.zenvevik.skinsilo.ui.MenuFragment Host, int fieldId) {
        // A whole-object change (field 0) sets 0x1. Field 12 sets 0x8, which is only in mask 0x49,
        // so either one recomputes the button selection only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(net.zenvevik.skinsilo.ui.UserViewModel ViewModelUser, int fieldId) {
        // Any change to the registered user sets 0x2, which is in mask 0x46, so avatar, name and
        // wallet are re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.MenuViewModel ViewModel, int fieldId) {
        // Field 0 marks the whole view model. Field 32 sets 0x2 so the user is fetched again.
        // Field 34 sets 0x10, found only in mask 0x54 (verified). Field 37 sets 0x20, found only
        // in mask 0x64 (working).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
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
        // Takes and zeroes the flags under the lock. A change that arrives during this pass then
        // sets new bits and schedules another pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when host, view model or user is null, for
        // example false for every selected state.
        boolean viewModelVerifiedNot = false;
        boolean currentPathTagEarnCredits = false;
        java.lang.String viewModelUserWallet = null;
        net.zenvevik.skinsilo.ui.MenuFragment host = mHost;
        java.lang.String viewModelUserName = null;
        boolean currentPathTagChat = false;
        java.lang.String viewModelUserAvatarUrl = null;
        java.lang.String viewModelAppVersion = null;
        java.lang.String actionNameAppVersion = null;
        boolean viewModelWorking = false;
        net.zenvevik.skinsilo.ui.UserViewModel viewModelUser = null;
        boolean currentPathTagLeaderboards = false;
        boolean currentPathTagHelp = false;
        net.zenvevik.skinsilo.ui.MenuViewModel viewModel = mViewModel;
        boolean currentPathTagRewards = false;
        boolean viewModelVerified = false;
        boolean currentPathTagProfile = false;
        boolean currentPathTagTos = false;
        boolean currentPathTagShop = false;
        boolean currentPathTagMissingCredits = false;

        // 0x49 is 0x40, 0x8 and 0x1. When the host is null, all nine tag flags stay false, so no
        // menu button is selected.
        if ((dirtyFlags & 0x49L) != 0) {
            if (host != null) {
                // read currentPath
                java.lang.String currentPath = host.getCurrentPath();


                // read currentPath == "TAG_EARN_CREDITS"
                currentPathTagEarnCredits = currentPath == ("TAG_EARN_CREDITS");
                // read currentPath == "TAG_CHAT"
                currentPathTagChat = currentPath == ("TAG_CHAT");
                // read currentPath == "TAG_LEADERBOARDS"
                currentPathTagLeaderboards = currentPath == ("TAG_LEADERBOARDS");
                // read currentPath == "TAG_HELP"
                currentPathTagHelp = currentPath == ("TAG_HELP");
                // read currentPath == "TAG_REWARDS"
                currentPathTagRewards = currentPath == ("TAG_REWARDS");
                // read currentPath == "TAG_PROFILE"
                currentPathTagProfile = currentPath == ("TAG_PROFILE");
                // read currentPath == "TAG_TOS"
                currentPathTagTos = currentPath == ("TAG_TOS");
                // read currentPath == "TAG_SHOP"
                currentPathTagShop = currentPath == ("TAG_SHOP");
                // read currentPath == "TAG_MISSING_CREDITS"
                currentPathTagMissingCredits = currentPath == ("TAG_MISSING_CREDITS");
            }
        }
        // 0x76 is the union of the four view model masks below, so this check skips all view model
        // reads when none of them is dirty.
        if ((dirtyFlags & 0x76L) != 0) {


            // Mask 0x54 is 0x40, 0x10 and 0x4. With a null view model, verified stays false, so
            // the negated value is true and mboundView4 is made visible.
            if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.verified
                        viewModelVerified = viewModel.getVerified();
                    }


                    // read !viewModel.verified
                    viewModelVerifiedNot = !viewModelVerified;
            }
            // Mask 0x64 is 0x40, 0x20 and 0x4. With a null view model, working stays false.
            if ((dirtyFlags & 0x64L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.working
                        viewModelWorking = viewModel.getWorking();
                    }
            }
            // Mask 0x46 is 0x40, 0x4 and 0x2, covering a new view model, a replaced user, and a
            // change inside the user.
            if ((dirtyFlags & 0x46L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // Re-registers slot 1 with whatever user was just read, including null. It
                    // runs before the null check so that the listener always follows the current
                    // user.
                    updateRegistration(1, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.name
                        viewModelUserName = viewModelUser.getName();
                        // read viewModel.user.wallet
                        viewModelUserWallet = viewModelUser.getWallet();
                        // read viewModel.user.avatarUrl
                        viewModelUserAvatarUrl = viewModelUser.getAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x44L) != 0) {


                    // Java string concatenation turns a null version into "vnull". A version of
                    // "1.2" gives "v1.2".
                    if (viewModel != null) {
                        // read viewModel.appVersion
                        viewModelAppVersion = viewModel.getAppVersion();
                    }


                    // read "v" + viewModel.appVersion
                    actionNameAppVersion = ("v" + viewModelAppVersion);
            }
        }
        // Each button's selected state is its own tag match. The offers button uses
        // TAG_EARN_CREDITS.
        if ((dirtyFlags & 0x49L) != 0) {
            this.btnChat.setSelected(currentPathTagChat);
            this.btnHelp.setSelected(currentPathTagHelp);
            this.btnLeaderboards.setSelected(currentPathTagLeaderboards);
            this.btnMissingCredits.setSelected(currentPathTagMissingCredits);
            this.btnOffers.setSelected(currentPathTagEarnCredits);
            this.btnProfile.setSelected(currentPathTagProfile);
            this.btnRewards.setSelected(currentPathTagRewards);
            this.btnShop.setSelected(currentPathTagShop);
            this.btnTos.setSelected(currentPathTagTos);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // Avatar, name and wallet are set together, so a null user clears all three.
            BindingAdapters.setImageUrl(this.ivAvatar, viewModelUserAvatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWalletValue, viewModelUserWallet);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Only mboundView4's visibility and loading depend on other masks, so the version text
            // updates independently.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, actionNameAppVersion);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Shown exactly when the user is not verified.
            BindingAdapters.setVisible(this.mboundView4, viewModelVerifiedNot);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The loading state follows the view model's working flag.
            this.mboundView4.setLoading(viewModelWorking);
        }
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_menu into the optional parent and returns its binding.
        return DataBindingUtil.<FragmentMenuBinding>inflate(inflater, R.layout.fragment_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_menu, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not the fragment_menu layout tag, so a binding is
        // never built over the wrong hierarchy.
        if (!"layout/fragment_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMenuBinding(bindingComponent, view);
    }
}
