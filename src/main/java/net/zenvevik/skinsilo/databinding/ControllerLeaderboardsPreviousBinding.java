/*
 * Connects the controller_leaderboards_previous layout to a PreviousLeaderboardsViewModel, showing
 * the loading state, the user's avatar, the user's rank and the standings list. Observed objects
 * report changes through onFieldChange, which sets bits in mDirtyFlags; setViewModel and
 * invalidateAll set bits as well and request a rebind. executeBindings takes and clears the bits
 * and updates only the views whose bits are set. Unlike ControllerLeaderboardsBinding it has no
 * included layout, so only its own flags count as pending work.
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
import net.zenvevik.skinsilo.ui.leaderboards.PreviousLeaderboardsViewModel;
import net.zenvevik.ui.views.CircleImageView;
import net.zenvevik.ui.views.ProgressFrameLayout;

/**
 * Listener for the item layout selector, answering with the row layout in
 * _internalCallbackGetItemLayout.
 */
public class ControllerLeaderboardsPreviousBinding extends ViewDataBinding implements android.databinding.generated.callback.ItemLayoutSelector.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts; the toolbar is found by its id and stored in slot 7, while the
        // other views are found by binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    /**
     * Its visibility follows the inverse of the loading flag.
     */
    @NonNull
    
    public final LinearLayout btnCurrentWeek;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressFrameLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final CircleImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private PreviousLeaderboardsViewModel mViewModel;
    /**
     * Created once with this binding as listener and handed to the recycler whenever standings are
     * rebound.
     */
    @Nullable
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector layoutSelector;
    /**
     * All bits set until invalidateAll runs; bits are 0x1 user, 0x2 view model, 0x4 loading, 0x8
     * user standing, 0x10 standings, 0x20 everything.
     */
    private long mDirtyFlags = -1;

    public ControllerLeaderboardsPreviousBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the user and 1 for the view model, matching onFieldChange.
        super(bindingComponent, root, 2);
        // Eight view slots, indices 0 to 7.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCurrentWeek = (LinearLayout) bindings[6];
        this.btnCurrentWeek.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.zenvevik.ui.views.CircleImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recycler.setTag(null);
        // No tag is cleared here because the toolbar was found through its id rather than a
        // binding tag.
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[7];
        setRootTag(root);
        // listeners
        this.layoutSelector = new ItemLayoutSelector(this, 1);
        // Schedules a full first pass so every view is set even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 0x20, which every mask in executeBindings includes.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only this binding's own flags count, as it has no child binding to ask.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 36 returns false without changes.
        boolean variableSet = true;
        // 36: viewModel
        if (36 == variableId) {
            setViewModel((PreviousLeaderboardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    public void setViewModel(@Nullable PreviousLeaderboardsViewModel ViewModel) {
        // Moves the slot 1 listener to the new model; passing null detaches it from the old one.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the viewModel variable changed.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public PreviousLeaderboardsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((UserViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((PreviousLeaderboardsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(UserViewModel object, int fieldId) {
        // Whole-user changes share bit 0x1 with the view model's user property, so either one
        // reloads the avatar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PreviousLeaderboardsViewModel object, int fieldId) {
        // whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // loading
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // userStanding
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // user
        else if (fieldId == 32) {
            // Reuses bit 0x1, the same bit set when the user object itself changes.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // standings
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy then clear under the lock, so updates arriving mid-pass set fresh bits and trigger
        // another pass.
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
        net.zenvevik.skinsilo.ui.leaderboards.PreviousLeaderboardsViewModel viewModel = mViewModel;
        net.zenvevik.skinsilo.ui.UserViewModel viewModelUser = null;
        java.util.List<net.zenvevik.skinsilo.ui.leaderboards.LeaderboardUserViewModel> viewModelStandings = null;
        java.lang.String userAvatarUrl = null;

        // Each inner mask is one property bit plus 0x2 and 0x20; for example 0x2a is user
        // standing, view model and full refresh.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x26L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            loadingBoolean = viewModel.getLoading();
                        }


                        // Example: loading true leaves the inverse false, so the current-week
                        // button gets false and the progress view gets true; loading false gives
                        // the reverse.
                        if (!loadingBoolean) {
                                // read !viewModel.loading
                                viewModelLoadingInverse = !loadingBoolean;
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.user
                            viewModelUser = viewModel.getUser();
                        }
                        // Keeps slot 0 on the user now returned, so changes on a replaced user no
                        // longer mark this binding dirty.
                        updateRegistration(0, viewModelUser);


                        if (viewModelUser != null) {
                            // read viewModel.user.avatarUrl
                            userAvatarUrl = viewModelUser.getAvatarUrl();
                        }
                }
                if ((dirtyFlags & 0x2aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userStanding
                            userStanding = viewModel.getUserStanding();
                        }


                        if (userStanding != null) {
                            // read viewModel.userStanding.rank
                            rank = userStanding.getRank();
                        }


                        // Visibility depends only on rank being non-null: rank 12 gives "#12" and
                        // a true flag, while a missing standing leaves the flag false and the text
                        // "#null".
                        if (rank != null) {
                            // read viewModel.userStanding.rank != null
                            rankJavaLangObjectNull = true;
                        }


                        // read ("#") + (viewModel.userStanding.rank)
                        stringValueOfRank = "#" + rank;
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.standings
                            viewModelStandings = viewModel.getStandings();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x26L) != 0) {

            // The button and the progress view receive opposite flags from one loading read.
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.btnCurrentWeek, viewModelLoadingInverse);
            this.mboundView1.setLoading(loadingBoolean);
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView1, loadingBoolean);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView2, rankJavaLangObjectNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfRank);
        }
        // Only the avatar depends on the user here; there is no included profile layout to pass it
        // to.
        if ((dirtyFlags & 0x23L) != 0) {

            net.zenvevik.skinsilo.ui.util.BindingAdapters.setImageUrl(this.mboundView3, userAvatarUrl);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Passes the standings and the layout selector; no click listener is passed, and the
            // other options are null, zero or false.
            net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters.setupRecyclerBinding(this.recycler, viewModelStandings, layoutSelector, (net.zenvevik.autobind.adapters.OnItemClickedListener) null, null, null, 0, null, (int)0, (boolean)false);
        }
    }
    @Override
    public final int _internalCallbackGetItemLayout(int callbackArg_0, Object callbackArg_1) {
        return R.layout.item_leaderboards_entry;
    }
    /**
     * Overloads without a component fall back to the default binding component.
     */
    @NonNull
    public static ControllerLeaderboardsPreviousBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerLeaderboardsPreviousBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ControllerLeaderboardsPreviousBinding>inflate(inflater, R.layout.controller_leaderboards_previous, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerLeaderboardsPreviousBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerLeaderboardsPreviousBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so the tag check runs.
        return bind(inflater.inflate(R.layout.controller_leaderboards_previous, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerLeaderboardsPreviousBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerLeaderboardsPreviousBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the controller_leaderboards_previous tag, including a root from the
        // current-week layout, makes bind throw a RuntimeException.
        if (!"layout/controller_leaderboards_previous_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerLeaderboardsPreviousBinding(bindingComponent, view);
    }
}
