/*
 * Connects the controller_leaderboards layout to a LeaderboardsViewModel: the constructor finds
 * the views and the included profile container, and executeBindings copies the loading state, the
 * user's avatar, the user's rank and the standings list into them. Changes arrive through
 * onFieldChange, which maps each observed object and property to a bit in mDirtyFlags.
 * setViewModel and invalidateAll also set bits and request a rebind. executeBindings then takes
 * and clears those bits and refreshes only the views whose bits are set, and the included profile
 * container is invalidated, checked for pending work and rebound together with this binding.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.ItemLayoutSelector;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.zenvevik.skinsilo.R;
import net.zenvevik.skinsilo.ui.UserViewModel;
import net.zenvevik.skinsilo.ui.leaderboards.LeaderboardsViewModel;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ProgressFrameLayout;

/**
 * Implements the item layout selector listener so the standings list can ask this binding which
 * row layout to use; the answer comes from _internalCallbackGetItemLayout.
 */
public class ControllerLeaderboardsBinding extends ViewDataBinding implements android.databinding.generated.callback.ItemLayoutSelector.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine view slots, indices 0 to 8; the include inside view slot 1, the toolbar, is bound
        // into slot 8 from the item_profile_container layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"item_profile_container"}, new int[]{8}, new int[]{R.layout.item_profile_container});
        // No views are looked up by id, so each view is found through its binding tag.
        sViewsWithIds = null;
    }

    /**
     * Its visibility follows the inverse of the loading flag.
     */
    @NonNull
    
    public final LinearLayout btnPreviousWeek;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressFrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final CircleImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Child binding for the included profile layout; it receives the user in executeBindings and
     * is rebound with this binding.
     */
    @Nullable
    public final ItemProfileContainerBinding profileContainer;
    @Nullable
    private LeaderboardsViewModel mViewModel;
    /**
     * Built once in the constructor with this binding as its listener, then passed to the recycler
     * on each standings rebind.
     */
    @Nullable
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector layoutSelector;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40; bits
     * are 0x1 user, 0x2 profile container, 0x4 view model, 0x8 loading, 0x10 user standing, 0x20
     * standings, 0x40 everything.
     */
    private long mDirtyFlags = -1;

    public ControllerLeaderboardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots match the cases in onFieldChange: 0 for the user, 1 for the
        // profile container, 2 for the view model.
        super(bindingComponent, root, 3);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnPreviousWeek = (LinearLayout) bindings[7];
        // Clearing the tag after lookup removes the marker mapBindings used to find the view.
        this.btnPreviousWeek.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (net.zenvevik.ui.views.CircleImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.profileContainer = (ItemProfileContainerBinding) bindings[8];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.profileContainer);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[6];
        this.recycler.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.layoutSelector = new ItemLayoutSelector(this, 1);
        // Forces the first executeBindings to set every view, even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops earlier bits; 0x40 alone satisfies every mask tested
            // in executeBindings.
            mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated too, so a full invalidate covers both bindings.
        profileContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (profileContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 36 returns false and leaves the binding untouched.
        boolean variableSet = true;
        // 36: viewModel
        if (36 == variableId) {
            setViewModel((LeaderboardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewModel(@Nullable LeaderboardsViewModel ViewModel) {
        // Moves the change listener in slot 2 to the new model, so later changes on the old model
        // no longer mark this binding dirty; null only removes it.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public LeaderboardsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((UserViewModel) object, fieldId);
            case 1 :
                return onChangeProfileContainer((ItemProfileContainerBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((LeaderboardsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(UserViewModel object, int fieldId) {
        // Field id 0 means the user object as a whole changed; it shares bit 0x1 with the view
        // model's user property, so both refresh the avatar and the profile container.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileContainer(ItemProfileContainerBinding object, int fieldId) {
        // Sets 0x2, which no mask in executeBindings tests; the included layout's own updates run
        // through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LeaderboardsViewModel object, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // user
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // loading
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // userStanding
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // standings
        else if (fieldId == 31) {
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
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being set marks new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rank = null;
        net.zenvevik.skinsilo.models.UserStanding userStanding = null;
        boolean loadingBoolean = false;
        boolean rankJavaLangObjectNull = false;
        java.lang.String stringValueOfRank = null;
        boolean viewModelLoadingInverse = false;
        net.zenvevik.skinsilo.ui.leaderboards.LeaderboardsViewModel viewModel = mViewModel;
        net.zenvevik.skinsilo.ui.UserViewModel viewModelUser = null;
        java.util.List<net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel> viewModelStandings = null;
        java.lang.String userAvatarUrl = null;

        // 0x7d covers every bit except 0x2; each inner mask pairs one property bit with 0x4 and
        // 0x40, for example 0x4c is loading, view model and full refresh.
        if ((dirtyFlags & 0x7dL) != 0) {
                if ((dirtyFlags & 0x4cL) != 0) {

                        // With no view model the defaults stay: loading is false, so the inverse
                        // becomes true, the previous-week button gets true and the progress view
                        // gets false.
                        if (viewModel != null) {
                            // read viewModel.loading
                            loadingBoolean = viewModel.getLoading();
                        }


                        if (!loadingBoolean) {
                                // read !viewModel.loading
                                viewModelLoadingInverse = !loadingBoolean;
                        }
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.user
                            viewModelUser = viewModel.getUser();
                        }
                        // Re-registers slot 0 on whichever user is current, or clears it when
                        // null, so changes on a replaced user stop arriving.
                        updateRegistration(0, viewModelUser);


                        if (viewModelUser != null) {
                            // read viewModel.user.avatarUrl
                            userAvatarUrl = viewModelUser.getAvatarUrl();
                        }
                }
                if ((dirtyFlags & 0x54L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userStanding
                            userStanding = viewModel.getUserStanding();
                        }


                        // Example: rank 5 gives the text "#5" and a true visibility flag; a null
                        // standing or rank leaves the flag false, hiding the rank frame while the
                        // text becomes "#null".
                        if (userStanding != null) {
                            // read viewModel.userStanding.rank
                            rank = userStanding.getRank();
                        }


                        if (rank != null) {
                            // read viewModel.userStanding.rank != null
                            rankJavaLangObjectNull = true;
                        }


                        // read ("#") + (viewModel.userStanding.rank)
                        stringValueOfRank = "#" + rank;
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.standings
                            viewModelStandings = viewModel.getStandings();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4cL) != 0) {

            // The button and the progress view are given opposite flags from the same loading
            // read.
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.btnPreviousWeek, viewModelLoadingInverse);
            this.mboundView2.setLoading(loadingBoolean);
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView2, loadingBoolean);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView3, rankJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfRank);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            net.zenvevik.skinsilo.ui.util.BindingAdapters.setImageUrl(this.mboundView4, userAvatarUrl);
            // The included binding gets the same user object, null included.
            this.profileContainer.setUser(viewModelUser);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The recycler gets the standings list and the layout selector; no click listener is
            // passed, and the other options are null, zero or false.
            net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters.setupRecyclerBinding(this.recycler, viewModelStandings, layoutSelector, (net.zenvevik.autobind.adapters.OnItemClickedListener) null, null, null, 0, null, (int)0, (boolean)false);
        }
        // Runs the included binding's pending updates now, after it received the user, so both
        // layouts reflect this pass.
        executeBindingsOn(profileContainer);
    }
    /**
     * Ignores position and item and returns item_leaderboards_entry for every row.
     */
    @Override
    public final int _internalCallbackGetItemLayout(int callbackArg_0, Object callbackArg_1) {
        return R.layout.item_leaderboards_entry;
    }
    /**
     * Overloads without a component fall back to the default binding component.
     */
    @NonNull
    public static ControllerLeaderboardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerLeaderboardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ControllerLeaderboardsBinding>inflate(inflater, R.layout.controller_leaderboards, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerLeaderboardsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerLeaderboardsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the root tag check applies.
        return bind(inflater.inflate(R.layout.controller_leaderboards, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerLeaderboardsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerLeaderboardsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the controller_leaderboards tag; a view from another layout, or one
        // with no tag, makes bind throw a RuntimeException.
        if (!"layout/controller_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerLeaderboardsBinding(bindingComponent, view);
    }
}
