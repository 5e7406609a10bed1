/*
 * Binds the rewards screen layout to a RewardsViewModel: it shows or hides claim sections and
 * buttons, dims buttons that cannot be claimed, and fills in text such as referral counts,
 * balances, the user's referral code and the daily countdown. The constructor looks up every view
 * by slot index, wraps the included profile header as a child binding, then invalidates
 * everything. Changes arrive through setViewModel or onFieldChange, which turn each observable
 * property into a bit in mDirtyFlags. executeBindings later takes and clears those bits, reads
 * only the properties whose bits are set, and pushes the values into the views and the profile
 * header. All reads and writes of mDirtyFlags synchronize on the binding itself.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.UserViewModel;
import net.zenvevik.skinsilo.ui.rewards.RewardsController;
import net.zenvevik.skinsilo.ui.rewards.RewardsViewModel;
import net.zenvevik.skinsilo.ui.util.BindingAdapters;
import net.zenvevik.ui.views.ExButton;
import net.zenvevik.ui.views.ExEditText;
import net.zenvevik.ui.views.ExTextView;
import net.zenvevik.ui.views.ProgressFrameLayout;

public class ControllerRewardsBinding extends ViewDataBinding {
    /**
     * Describes the one included layout: the profile header, placed inside slot 1 (the toolbar)
     * and given binding slot 17; built in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to binding slots 18 to 52 for views that have an id but no bound
     * expression, so mapBindings can find them by id instead of by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView bgReferrals;
    @NonNull
    public final ExButton btnClaimDaily;
    @NonNull
    public final ExButton btnClaimEmail;
    @NonNull
    public final ExButton btnClaimGroup;
    @NonNull
    public final ExButton btnClaimMobile;
    @NonNull
    public final ExButton btnClaimOther;
    @NonNull
    public final ExButton btnClaimReferrals;
    @NonNull
    public final ExButton btnUpdateAffiliate;
    @NonNull
    public final ExButton btnUpdateCode;
    @NonNull
    public final View dividerDaily1;
    @NonNull
    public final View dividerDaily2;
    @NonNull
    public final View dividerEmail1;
    @NonNull
    public final View dividerEmail2;
    @NonNull
    public final View dividerMobile1;
    @NonNull
    public final View dividerMobile2;
    @NonNull
    public final View dividerOther1;
    @NonNull
    public final View dividerOther2;
    @NonNull
    public final View dividerReferrals1;
    @NonNull
    public final View dividerReferrals2;
    @NonNull
    public final ExEditText etAffiliateCode;
    @NonNull
    public final ExEditText etReferralCode;
    /**
     * Child binding for the included profile header; it receives the user in executeBindings, and
     * its own pending state is folded into invalidateAll and hasPendingBindings.
     */
    @Nullable
    public final ItemProfileContainerBinding profileContainer;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ExTextView tvCodeDescription;
    @NonNull
    public final ExTextView tvCodeInfo;
    @NonNull
    public final ExTextView tvCodeTitle;
    @NonNull
    public final ExTextView tvDailyDescription;
    @NonNull
    public final ExTextView tvDailyTitle;
    @NonNull
    public final ExTextView tvDailyValue;
    @NonNull
    public final ExTextView tvDescription;
    @NonNull
    public final ExTextView tvEmailDescription;
    @NonNull
    public final ExTextView tvEmailTitle;
    @NonNull
    public final ExTextView tvEmailValue;
    @NonNull
    public final ExTextView tvMobileDescription;
    @NonNull
    public final ExTextView tvMobileTitle;
    @NonNull
    public final ExTextView tvMobileValue;
    @NonNull
    public final ExTextView tvOtherDescription;
    @NonNull
    public final ExTextView tvOtherTitle;
    @NonNull
    public final ExTextView tvOtherValue;
    @NonNull
    public final ExTextView tvReferralsDescription;
    @NonNull
    public final ExTextView tvReferralsTitle;
    @NonNull
    public final ExTextView tvTitle;
    /**
     * Bit set of pending work: 1 host, 2 user, 4 profile header, 8 the view model itself, 16
     * through 65536 one per view-model property, and 131072 the refresh-everything bit that every
     * mask in executeBindings includes; higher bits are only set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;
    /**
     * Stored by setHost; no code here reads it during binding.
     */
    @Nullable
    private RewardsController mHost;
    /**
     * Fields named mboundView are views that carry bound expressions but have no id, so they are
     * reached only through their slot index.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ExTextView mboundView13;
    @NonNull
    private final ExTextView mboundView14;
    @NonNull
    private final ProgressFrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final FrameLayout mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final ExTextView mboundView8;
    @NonNull
    private final ExTextView mboundView9;
    /**
     * Current view model; read once per executeBindings pass, and it may be null, in which case
     * every read keeps its default (false or null).
     */
    @Nullable
    private RewardsViewModel mViewModel;

    public ControllerRewardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots, matching local field ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // All bits start set; invalidateAll at the end replaces this with the single
        // refresh-everything bit.
        this.mDirtyFlags = -1L;
        // Fills a 53-slot array with the views of the layout: tagged views by their slot number,
        // id-only views through sViewsWithIds, and the included header as its binding at slot 17.
        Object[] bindings = ControllerRewardsBinding.mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds);
        this.bgReferrals = (ImageView) bindings[44];
        this.btnClaimDaily = (ExButton) bindings[10];
        // Views that carry bound expressions have their placeholder tag cleared once they are
        // found, so the tag is free again after lookup; views reached by id keep theirs.
        this.btnClaimDaily.setTag(null);
        this.btnClaimEmail = (ExButton) bindings[5];
        this.btnClaimEmail.setTag(null);
        this.btnClaimGroup = (ExButton) bindings[32];
        this.btnClaimMobile = (ExButton) bindings[26];
        this.btnClaimOther = (ExButton) bindings[12];
        this.btnClaimOther.setTag(null);
        this.btnClaimReferrals = (ExButton) bindings[15];
        this.btnClaimReferrals.setTag(null);
        this.btnUpdateAffiliate = (ExButton) bindings[34];
        this.btnUpdateCode = (ExButton) bindings[52];
        this.dividerDaily1 = (View) bindings[37];
        this.dividerDaily2 = (View) bindings[39];
        this.dividerEmail1 = (View) bindings[29];
        this.dividerEmail2 = (View) bindings[31];
        this.dividerMobile1 = (View) bindings[23];
        this.dividerMobile2 = (View) bindings[25];
        this.dividerOther1 = (View) bindings[42];
        this.dividerOther2 = (View) bindings[43];
        this.dividerReferrals1 = (View) bindings[47];
        this.dividerReferrals2 = (View) bindings[48];
        this.etAffiliateCode = (ExEditText) bindings[33];
        this.etReferralCode = (ExEditText) bindings[16];
        this.etReferralCode.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (ExTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ExTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (ProgressFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ExTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ExTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileContainer = (ItemProfileContainerBinding) bindings[17];
        // Registers the header as a child so its rebinds and pending state are driven together
        // with this binding.
        this.setContainedBinding(this.profileContainer);
        this.refreshLayout = (SwipeRefreshLayout) bindings[18];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.tvCodeDescription = (ExTextView) bindings[50];
        this.tvCodeInfo = (ExTextView) bindings[51];
        this.tvCodeTitle = (ExTextView) bindings[49];
        this.tvDailyDescription = (ExTextView) bindings[36];
        this.tvDailyTitle = (ExTextView) bindings[35];
        this.tvDailyValue = (ExTextView) bindings[38];
        this.tvDescription = (ExTextView) bindings[20];
        this.tvEmailDescription = (ExTextView) bindings[28];
        this.tvEmailTitle = (ExTextView) bindings[27];
        this.tvEmailValue = (ExTextView) bindings[30];
        this.tvMobileDescription = (ExTextView) bindings[22];
        this.tvMobileTitle = (ExTextView) bindings[21];
        this.tvMobileValue = (ExTextView) bindings[24];
        this.tvOtherDescription = (ExTextView) bindings[41];
        this.tvOtherTitle = (ExTextView) bindings[40];
        this.tvOtherValue = (ExTextView) bindings[11];
        this.tvOtherValue.setTag(null);
        this.tvReferralsDescription = (ExTextView) bindings[46];
        this.tvReferralsTitle = (ExTextView) bindings[45];
        this.tvTitle = (ExTextView) bindings[19];
        // Tags the root view with this binding so it can be found again from the view.
        this.setRootTag(root);
        // Schedules the first full bind; nothing is shown from the view model until that pass
        // runs.
        this.invalidateAll();
    }

    @NonNull
    public static ControllerRewardsBinding bind(@NonNull View view) {
        // Uses the default binding component set on DataBindingUtil, which may be null.
        return ControllerRewardsBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerRewardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other tag, including a missing
        // one, falls through to the exception, whose message then ends in "null".
        if ("layout/controller_rewards_0".equals(view.getTag())) {
            return new ControllerRewardsBinding(bindingComponent, view);
        }
        throw new RuntimeException((("view tag isn\'t correct on view:") + view.getTag()));
    }

    @NonNull
    public static ControllerRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return ControllerRewardsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the returned root has no parent layout params
        // until the caller adds it somewhere.
        return ControllerRewardsBinding.bind(inflater.inflate(R.layout.controller_rewards, null, false), bindingComponent);
    }

    @NonNull
    public static ControllerRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ControllerRewardsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which picks the binding class for the layout; the cast
        // holds because the layout is controller_rewards.
        return (ControllerRewardsBinding) DataBindingUtil.inflate(inflater, R.layout.controller_rewards, root, attachToRoot, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: the refresh-everything bit alone is enough, since every
            // mask tested in executeBindings includes 131072.
            this.mDirtyFlags = 131072L;
        }
        // The header must be invalidated too, otherwise its own bindings would not be redone on
        // the next pass.
        this.profileContainer.invalidateAll();
        // Only schedules a pass; the views change when executeBindings runs.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means work is queued; the child header is checked only when this binding
            // itself has nothing pending.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.profileContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Receives variables by numeric id: 20 is the host and 36 the view model; any other id returns
     * false so the caller knows it was not taken, while a value of the wrong type throws
     * ClassCastException from the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 20: {
                this.setHost((RewardsController) variable);
                return variableSet;
            }
            case 36: {
                this.setViewModel((RewardsViewModel) variable);
                return variableSet;
            }
        }
        variableSet = false;
        return variableSet;
    }

    /**
     * Stores the controller only: no dirty bit is set and no rebind is requested.
     */
    public void setHost(@Nullable RewardsController Host) {
        this.mHost = Host;
    }

    @Nullable
    public RewardsController getHost() {
        return this.mHost;
    }

    /**
     * Slot 3 starts observing the new model (and stops observing any earlier one), so its property
     * changes later reach onChangeViewModel.
     */
    public void setViewModel(@Nullable RewardsViewModel ViewModel) {
        this.updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of every view-model mask, so the next pass re-reads every property of
            // the new model; with a null model they all fall back to false or null.
            this.mDirtyFlags |= 8L;
        }
        // Tells anyone observing this binding that the variable with id 36 changed.
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public RewardsViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                changed = this.onChangeHost((RewardsController) object, fieldId);
                return changed;
            }
            case 1: {
                changed = this.onChangeViewModelUser((UserViewModel) object, fieldId);
                return changed;
            }
            case 2: {
                changed = this.onChangeProfileContainer((ItemProfileContainerBinding) object, fieldId);
                return changed;
            }
            case 3: {
                changed = this.onChangeViewModel((RewardsViewModel) object, fieldId);
                return changed;
            }
        }
        return changed;
    }

    private boolean onChangeHost(RewardsController Host, int fieldId) {
        // fieldId 0 means the whole object changed, so every dependent value is marked dirty
        // through this object's own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUser(UserViewModel ViewModelUser, int fieldId) {
        // The user is observed in slot 1; a change sets bit 2, which re-reads the user and its
        // referral code and passes the user to the header again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeProfileContainer(ItemProfileContainerBinding ProfileContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(RewardsViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit, so only views that depend on that property are
        // refreshed. For example, property 37 sets bit 16; mask 131096 (131072 + 16 + 8) then
        // matches, working is re-read and the progress frame is updated, while nothing else
        // changes.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        // Property 32 is the user, so it shares bit 2 with changes reported by the user itself.
        if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        if (fieldId == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
        if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
        if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        }
        if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        }
        if (fieldId == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        }
        if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        }
        if (fieldId == 14) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        }
        // Property 2 sets bit 2048, which is part of mask 133640 (131072 + 2048 + 512 + 8), the
        // mask for the daily claim button and message.
        if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        }
        if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
                return true;
            }
        }
        if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
                return true;
            }
        }
        if (fieldId == 29) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
                return true;
            }
        }
        if (fieldId == 26) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
                return true;
            }
        }
        if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
                return true;
            }
        }
        // Unknown property ids are ignored, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits and is picked up by the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean canClaimGroup = false;
        boolean canClaimEmail = false;
        boolean dailyClaimDisabled = false;
        boolean canClaimAffiliate = false;
        boolean dailyAvailableCannotClaim = false;
        String referralUsers = null;
        boolean canClaimDaily = false;
        boolean omittedClaimDisabled = false;
        boolean canClaimMobile = false;
        String dailyCountdown = null;
        boolean working = false;
        boolean emailClaimDisabled = false;
        String pendingReferralBalance = null;
        String userReferralCode = null;
        String omittedBalance = null;
        boolean dailyUnavailable = false;
        boolean canClaimPendingReferral = false;
        UserViewModel user = null;
        boolean dailyAvailable = false;
        boolean canClaimOmittedRaw = false;
        boolean dailyAvailableCanClaim = false;
        boolean referralClaimDisabled = false;
        // Read once into a local so the whole pass uses a single model, even if setViewModel runs
        // meanwhile.
        RewardsViewModel ViewModel = this.mViewModel;
        // Mask 262138 is every bit from 1 to 17 except bit 2 (the header), so this block runs for
        // any user or view-model change.
        if ((dirtyFlags & 262138L) != 0L) {
            if ((dirtyFlags & 131208L) != 0L && ViewModel != null) {
                canClaimGroup = ViewModel.getCanClaimGroup();
            }
            if ((dirtyFlags & 131144L) != 0L) {
                if (ViewModel != null) {
                    canClaimEmail = ViewModel.getCanClaimEmail();
                }
                // Derived as the negation of the flag so the button can be dimmed when the claim
                // is not possible.
                if (!canClaimEmail) {
                    emailClaimDisabled = true;
                } else emailClaimDisabled = false;
            }
            if ((dirtyFlags & 131336L) != 0L && ViewModel != null) {
                canClaimAffiliate = ViewModel.getCanClaimAffiliate();
            }
            if ((dirtyFlags & 147464L) != 0L && ViewModel != null) {
                referralUsers = ViewModel.getReferralUsers();
            }
            if ((dirtyFlags & 131112L) != 0L && ViewModel != null) {
                canClaimMobile = ViewModel.getCanClaimMobile();
            }
            if ((dirtyFlags & 132104L) != 0L && ViewModel != null) {
                dailyCountdown = ViewModel.getDailyCountdown();
            }
            if ((dirtyFlags & 131096L) != 0L && ViewModel != null) {
                working = ViewModel.getWorking();
            }
            if ((dirtyFlags & 163848L) != 0L && ViewModel != null) {
                pendingReferralBalance = ViewModel.getPendingReferralBalance();
            }
            if ((dirtyFlags & 135176L) != 0L && ViewModel != null) {
                omittedBalance = ViewModel.getOmittedBalance();
            }
            if ((dirtyFlags & 196616L) != 0L) {
                if (ViewModel != null) {
                    canClaimPendingReferral = ViewModel.getCanClaimPendingReferral();
                }
                if (!canClaimPendingReferral) {
                    referralClaimDisabled = true;
                } else referralClaimDisabled = false;
            }
            if ((dirtyFlags & 131082L) != 0L) {
                if (ViewModel != null) {
                    user = ViewModel.getUser();
                }
                // Observation is moved to whatever user the model now returns, so later changes to
                // that user object set bit 2; with a null user, slot 1 stops observing.
                this.updateRegistration(1, user);
                if (user != null) {
                    userReferralCode = user.getReferralCode();
                }
            }
            // Mask 133640 covers the model, the refresh bit and the properties in bits 512 and
            // 2048, so dailyAvailable is read whenever either daily property changes.
            if ((dirtyFlags & 133640L) != 0L) {
                if (ViewModel != null) {
                    dailyAvailable = ViewModel.isDailyAvailable();
                }
                // Bits 18 to 21 act as branch markers on the local copy only: an available daily
                // claim sets 524288 and 2097152, which later allow canClaimDaily to be read and
                // the disabled state to be worked out.
                if ((dirtyFlags & 133640L) != 0L) {
                    if (dailyAvailable) {
                        dirtyFlags |= 524288L;
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 262144L;
                        dirtyFlags |= 1048576L;
                    }
                }
                // Mask 131592 (bit 512 plus model and refresh) drives the "unavailable" view,
                // which is shown exactly when the daily claim is not available.
                if ((dirtyFlags & 131592L) != 0L) {
                    if (!dailyAvailable) {
                        dailyUnavailable = true;
                    } else dailyUnavailable = false;
                }
            }
            if ((dirtyFlags & 139272L) != 0L) {
                if (ViewModel != null) {
                    canClaimOmittedRaw = ViewModel.getCanClaimOmitted();
                }
                if (!canClaimOmittedRaw) {
                    omittedClaimDisabled = true;
                } else omittedClaimDisabled = false;
            }
        }
        // 2621440 is 524288 + 2097152, so canClaimDaily is read only when dailyAvailable was true
        // above; otherwise it stays false.
        if ((dirtyFlags & 2621440L) != 0L) {
            if (ViewModel != null) {
                canClaimDaily = ViewModel.getCanClaimDaily();
            }
            if ((dirtyFlags & 524288L) != 0L) {
                if (!canClaimDaily) {
                    dailyClaimDisabled = true;
                } else dailyClaimDisabled = false;
            }
        }
        if ((dirtyFlags & 133640L) != 0L) {
            // Splits the daily state three ways. With dailyAvailable true and canClaimDaily false:
            // the claim button is hidden and the countdown text view mboundView9 is shown. With
            // both true: the button is shown and the countdown is hidden. With dailyAvailable
            // false: both are hidden and mboundView8 is shown instead.
            if (dailyAvailable) {
                dailyAvailableCannotClaim = dailyClaimDisabled;
            } else dailyAvailableCannotClaim = false;
            if (dailyAvailable) {
                dailyAvailableCanClaim = canClaimDaily;
            } else dailyAvailableCanClaim = false;
        }
        if ((dirtyFlags & 133640L) != 0L) {
            BindingAdapters.setVisible(this.btnClaimDaily, dailyAvailableCanClaim);
            BindingAdapters.setVisible(this.mboundView9, dailyAvailableCannotClaim);
        }
        if ((dirtyFlags & 131144L) != 0L) {
            // The email button is dimmed rather than hidden, while its whole frame mboundView4 is
            // hidden when the claim is not possible, so in practice the dimmed state is only seen
            // while the frame is hidden.
            BindingAdapters.setOpacityDisable(this.btnClaimEmail, emailClaimDisabled);
            BindingAdapters.setVisible(this.mboundView4, canClaimEmail);
        }
        if ((dirtyFlags & 139272L) != 0L) {
            BindingAdapters.setOpacityDisable(this.btnClaimOther, omittedClaimDisabled);
        }
        if ((dirtyFlags & 196616L) != 0L) {
            BindingAdapters.setOpacityDisable(this.btnClaimReferrals, referralClaimDisabled);
        }
        if ((dirtyFlags & 131082L) != 0L) {
            // Writes the user's referral code into the editable field on each user change, so text
            // the person typed is replaced whenever the user object is refreshed.
            TextViewBindingAdapter.setText(this.etReferralCode, userReferralCode);
            // The header gets the same user object, which may be null when there is no model or no
            // user.
            this.profileContainer.setUser(user);
        }
        if ((dirtyFlags & 147464L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, referralUsers);
        }
        if ((dirtyFlags & 163848L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView14, pendingReferralBalance);
        }
        if ((dirtyFlags & 131096L) != 0L) {
            // The progress frame both runs its loading state and is shown only while working is
            // true, hiding it completely when idle.
            this.mboundView2.setLoading(working);
            BindingAdapters.setVisible(this.mboundView2, working);
        }
        if ((dirtyFlags & 131112L) != 0L) {
            BindingAdapters.setVisible(this.mboundView3, canClaimMobile);
        }
        if ((dirtyFlags & 131208L) != 0L) {
            BindingAdapters.setVisible(this.mboundView6, canClaimGroup);
        }
        if ((dirtyFlags & 131336L) != 0L) {
            BindingAdapters.setVisible(this.mboundView7, canClaimAffiliate);
        }
        if ((dirtyFlags & 131592L) != 0L) {
            BindingAdapters.setVisible(this.mboundView8, dailyUnavailable);
        }
        if ((dirtyFlags & 132104L) != 0L) {
            // mboundView9 holds the countdown text; its visibility is set separately above from
            // the daily state.
            TextViewBindingAdapter.setText(this.mboundView9, dailyCountdown);
        }
        if ((dirtyFlags & 135176L) != 0L) {
            TextViewBindingAdapter.setText(this.tvOtherValue, omittedBalance);
        }
        // Runs the header's pending bindings at once, so it updates in the same pass as this
        // screen rather than waiting for a frame of its own.
        this.executeBindingsOn(this.profileContainer);
    }

    static {
        // 53 slots, the same count passed to mapBindings in the constructor; the two must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        // The header layout is included under slot 1, the toolbar, and its binding goes to slot
        // 17.
        sIncludes.setIncludes(1, new String[]{"item_profile_container"}, new int[]{17},
                new int[]{R.layout.item_profile_container});

        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices read in the constructor; for example,
        // refresh_layout at 18 becomes refreshLayout.
        sViewsWithIds.put(R.id.refresh_layout, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_description, 20);
        sViewsWithIds.put(R.id.tv_mobile_title, 21);
        sViewsWithIds.put(R.id.tv_mobile_description, 22);
        sViewsWithIds.put(R.id.divider_mobile_1, 23);
        sViewsWithIds.put(R.id.tv_mobile_value, 24);
        sViewsWithIds.put(R.id.divider_mobile_2, 25);
        sViewsWithIds.put(R.id.btn_claim_mobile, 26);
        sViewsWithIds.put(R.id.tv_email_title, 27);
        sViewsWithIds.put(R.id.tv_email_description, 28);
        sViewsWithIds.put(R.id.divider_email_1, 29);
        sViewsWithIds.put(R.id.tv_email_value, 30);
        sViewsWithIds.put(R.id.divider_email_2, 31);
        sViewsWithIds.put(R.id.btn_claim_group, 32);
        sViewsWithIds.put(R.id.et_affiliate_code, 33);
        sViewsWithIds.put(R.id.btn_update_affiliate, 34);
        sViewsWithIds.put(R.id.tv_daily_title, 35);
        sViewsWithIds.put(R.id.tv_daily_description, 36);
        sViewsWithIds.put(R.id.divider_daily_1, 37);
        sViewsWithIds.put(R.id.tv_daily_value, 38);
        sViewsWithIds.put(R.id.divider_daily_2, 39);
        sViewsWithIds.put(R.id.tv_other_title, 40);
        sViewsWithIds.put(R.id.tv_other_description, 41);
        sViewsWithIds.put(R.id.divider_other_1, 42);
        sViewsWithIds.put(R.id.divider_other_2, 43);
        sViewsWithIds.put(R.id.bg_referrals, 44);
        sViewsWithIds.put(R.id.tv_referrals_title, 45);
        sViewsWithIds.put(R.id.tv_referrals_description, 46);
        sViewsWithIds.put(R.id.divider_referrals_1, 47);
        sViewsWithIds.put(R.id.divider_referrals_2, 48);
        sViewsWithIds.put(R.id.tv_code_title, 49);
        sViewsWithIds.put(R.id.tv_code_description, 50);
        sViewsWithIds.put(R.id.tv_code_info, 51);
        sViewsWithIds.put(R.id.btn_update_code, 52);
    }
}
