/*
 * Keeps the profile screen's views in step with a ProfileViewModel and the UserViewModel that it
 * exposes. Change listeners in onFieldChange and setViewModel only set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, reads only the values the set bits
 * call for, and writes them into the views. The user fields fill the text, avatar and switch
 * views, and the view model's working flag drives the ProgressFrameLayout. The static inflate and
 * bind methods build an instance from the controller_profile layout, and bind first checks the
 * root view's tag.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.UserViewModel;
import net.zenvevik.skinsilo.ui.profile.ProfileViewModel;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ExButton;
import net.zenvevik.ui.views.ExEditText;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class ControllerProfileBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 26 of the bindings array, for views that have an id but no bound
     * expression. The constructor reads those same slot numbers, so both places must agree.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.refresh_layout, 10);
        sViewsWithIds.put(R.id.tv_wallet_label, 11);
        sViewsWithIds.put(R.id.btn_missing_credits, 12);
        sViewsWithIds.put(R.id.tv_label_steam_id, 13);
        sViewsWithIds.put(R.id.btn_steam_profile, 14);
        sViewsWithIds.put(R.id.btn_recent_transactions, 15);
        sViewsWithIds.put(R.id.btn_recent_offers, 16);
        sViewsWithIds.put(R.id.tv_label_privacy, 17);
        sViewsWithIds.put(R.id.tv_details_privacy, 18);
        sViewsWithIds.put(R.id.divider_privacy, 19);
        sViewsWithIds.put(R.id.tv_label_email, 20);
        sViewsWithIds.put(R.id.btn_update_email, 21);
        sViewsWithIds.put(R.id.divider_email, 22);
        sViewsWithIds.put(R.id.tv_label_trade, 23);
        sViewsWithIds.put(R.id.btn_update_trade, 24);
        sViewsWithIds.put(R.id.divider_trade_url, 25);
        sViewsWithIds.put(R.id.btn_logout, 26);
    }
    // views
    @NonNull
    public final ExButton btnLogout;
    @NonNull
    public final ExButton btnMissingCredits;
    @NonNull
    public final ExButton btnRecentOffers;
    @NonNull
    public final ExButton btnRecentTransactions;
    @NonNull
    public final ExButton btnSteamProfile;
    @NonNull
    public final ExButton btnUpdateEmail;
    @NonNull
    public final ExButton btnUpdateTrade;
    @NonNull
    public final View dividerEmail;
    @NonNull
    public final View dividerPrivacy;
    @NonNull
    public final View dividerTradeUrl;
    @NonNull
    public final ExEditText etEmail;
    @NonNull
    public final ExEditText etTrade;
    @NonNull
    public final CircleImageView ivAvatar;
    /**
     * Views without an id that still receive bound values, so they are only reachable through
     * their slots 0, 1 and 5.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressFrameLayout mboundView1;
    @NonNull
    private final ExTextView mboundView5;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SwitchCompat switchPrivacy;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ExTextView tvDetailsPrivacy;
    @NonNull
    public final ExTextView tvLabelEmail;
    @NonNull
    public final ExTextView tvLabelPrivacy;
    @NonNull
    public final ExTextView tvLabelSteamId;
    @NonNull
    public final ExTextView tvLabelTrade;
    @NonNull
    public final ExTextView tvName;
    @NonNull
    public final ExTextView tvWalletLabel;
    @NonNull
    public final ExTextView tvWalletValue;
    // variables
    @Nullable
    private ProfileViewModel mViewModel;
    /**
     * Bit 0x1 means re-read the user, 0x2 means the view model was replaced or fully changed, 0x4
     * means its working value changed, and 0x8 means everything. It starts with every bit set, so
     * hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ControllerProfileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two observable slots: slot 0 for the user object and slot 1 for the view
        // model.
        super(bindingComponent, root, 2);
        // 27 is the size of the bindings array, so indices 0 to 26 cover every slot used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.btnLogout = (ExButton) bindings[26];
        this.btnMissingCredits = (ExButton) bindings[12];
        this.btnRecentOffers = (ExButton) bindings[16];
        this.btnRecentTransactions = (ExButton) bindings[15];
        this.btnSteamProfile = (ExButton) bindings[14];
        this.btnUpdateEmail = (ExButton) bindings[21];
        this.btnUpdateTrade = (ExButton) bindings[24];
        this.dividerEmail = (View) bindings[22];
        this.dividerPrivacy = (View) bindings[19];
        this.dividerTradeUrl = (View) bindings[25];
        this.etEmail = (ExEditText) bindings[7];
        // Bound views have their tag cleared after lookup, while views found only by id keep
        // theirs.
        this.etEmail.setTag(null);
        this.etTrade = (ExEditText) bindings[8];
        this.etTrade.setTag(null);
        this.ivAvatar = (CircleImageView) bindings[2];
        this.ivAvatar.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (ExTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[10];
        this.switchPrivacy = (SwitchCompat) bindings[6];
        this.switchPrivacy.setTag(null);
        this.toolbar = (Toolbar) bindings[9];
        this.tvDetailsPrivacy = (ExTextView) bindings[18];
        this.tvLabelEmail = (ExTextView) bindings[20];
        this.tvLabelPrivacy = (ExTextView) bindings[17];
        this.tvLabelSteamId = (ExTextView) bindings[13];
        this.tvLabelTrade = (ExTextView) bindings[23];
        this.tvName = (ExTextView) bindings[3];
        this.tvName.setTag(null);
        this.tvWalletLabel = (ExTextView) bindings[11];
        this.tvWalletValue = (ExTextView) bindings[4];
        this.tvWalletValue.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. 0x8 lies inside both the 0xb and 0xe
                // masks, so the next pass refreshes every bound view.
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
            // Only variable id 36 is accepted. Any other id leaves the binding unchanged and
            // returns false, so the caller can tell the variable does not belong here.
            if (36 == variableId) {
                setViewModel((ProfileViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ProfileViewModel ViewModel) {
        // Moves slot 1's listener from the previous view model to this one, and passing null
        // simply drops the listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in both 0xb and 0xe, so replacing the view model refreshes the user views
            // and the working views together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty and schedules executeBindings, while false means
        // the change does not affect this layout.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((UserViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(UserViewModel ViewModelUser, int fieldId) {
        // Field id 0 on the user means the whole object changed, so every user-derived view is
        // re-read through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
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
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmail = null;
        boolean userPrivacyOn = false;
        java.lang.String userName = null;
        boolean viewModelWorking = false;
        net.zenvevik.skinsilo.ui.UserViewModel viewModelUser = null;
        java.lang.String userWallet = null;
        java.lang.String userTradeUrl = null;
        java.lang.String userAvatarUrl = null;
        java.lang.String userId = null;
        net.zenvevik.skinsilo.ui.profile.ProfileViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // For example, a lone 0x4 gives 0x4 & 0xe = 4, so working is read. A lone 0x1 gives 0,
            // so working keeps its default false but is not applied either.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.working
                        viewModelWorking = viewModel.getWorking();
                    }
            }
            // Any of 0x1, 0x2 or 0x8 re-reads the user. With a null view model the user stays
            // null.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                    // The listener is re-registered on each pass, so it follows whichever user
                    // object is current and is removed when the user is null.
                    updateRegistration(0, viewModelUser);

                // With no user, every text view receives null, the avatar receives a null URL and
                // the privacy switch is unchecked.
                if (viewModelUser != null) {
                    // read viewModel.user.email
                    userEmail = viewModelUser.getEmail();
                    // read viewModel.user.privacyOn
                    userPrivacyOn = viewModelUser.getPrivacyOn();
                    // read viewModel.user.name
                    userName = viewModelUser.getName();
                    // read viewModel.user.wallet
                    userWallet = viewModelUser.getWallet();
                    // read viewModel.user.tradeUrl
                    userTradeUrl = viewModelUser.getTradeUrl();
                    // read viewModel.user.avatarUrl
                    userAvatarUrl = viewModelUser.getAvatarUrl();
                    // read viewModel.user.id
                    userId = viewModelUser.getId();
                }
            }
        }
        // These writes are guarded by the same mask as the reads, so they never push the unread
        // defaults over values that did not change.
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etEmail, userEmail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTrade, userTradeUrl);
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setImageUrl(this.ivAvatar, userAvatarUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userId);
            this.switchPrivacy.setChecked(userPrivacyOn);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWalletValue, userWallet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The single working value drives both the loading indicator and the visibility of the
            // same frame.
            this.mboundView1.setLoading(viewModelWorking);
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView1, viewModelWorking);
        }
    }

    @NonNull
    public static ControllerProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate controller_profile and return this binding, attaching to
        // root only when attachToRoot is true.
        return (ControllerProfileBinding)android.databinding.DataBindingUtil.<ControllerProfileBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerProfileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerProfileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for controller_profile. Any other view, including one
        // with a null tag, throws instead of being bound with wrong slot positions.
        if (!"layout/controller_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerProfileBinding(bindingComponent, view);
    }
}
