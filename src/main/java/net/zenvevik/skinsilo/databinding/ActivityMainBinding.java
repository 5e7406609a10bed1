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
 * Binds activity_main: the drawer, the main and popup router containers, the menu pane and the cart
 * bar, which shows the cart's item count and value while the cart is not empty. Bits: 0x1
 * viewModel, 0x2 viewModel field 8 (cartItemCount), 0x4 viewModel field 9 (cartValue), 0x8 full
 * invalidate.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression, mapped to slots 4 to 6 after the tagged
        // ones. Unlike the bound views below, these keep their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 4);
        sViewsWithIds.put(R.id.popup_container, 5);
        sViewsWithIds.put(R.id.menu_container, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout cartBar;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.bluelinelabs.conductor.ChangeHandlerFrameLayout mainContainer;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView2;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView3;
    @NonNull
    public final android.widget.FrameLayout menuContainer;
    @NonNull
    public final com.bluelinelabs.conductor.ChangeHandlerFrameLayout popupContainer;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.MainActivity mHost;
    @Nullable
    private net.zenvevik.skinsilo.ui.MainViewModel mViewModel;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 observed slot: 0 viewModel. The host is stored only.
        super(bindingComponent, root, 1);
        // 7 slots, indexes 0 to 6, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cartBar = (android.widget.LinearLayout) bindings[1];
        this.cartBar.setTag(null);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.mainContainer = (com.bluelinelabs.conductor.ChangeHandlerFrameLayout) bindings[4];
        this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (net.zenvevik.ui.views.ExTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.menuContainer = (android.widget.FrameLayout) bindings[6];
        this.popupContainer = (com.bluelinelabs.conductor.ChangeHandlerFrameLayout) bindings[5];
        setRootTag(root);
        // Schedules the first pass, so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so a full invalidate refreshes all
                // views.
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
        // 20 and 36 are the ids for host and viewModel. Any other id returns false.
        if (20 == variableId) {
            setHost((net.zenvevik.skinsilo.ui.MainActivity) variable);
        }
        else if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHost(@Nullable net.zenvevik.skinsilo.ui.MainActivity Host) {
        this.mHost = Host;
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.MainActivity getHost() {
        return mHost;
    }
    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.MainViewModel ViewModel) {
        // Moves the slot 0 listener to the new view model so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.MainViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((net.zenvevik.skinsilo.ui.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.MainViewModel ViewModel, int fieldId) {
        // Field 0 replaces the whole view model (0x1); 8 marks cartItemCount (0x2), 9 cartValue
        // (0x4). versionInfo (35) and the other ids drive no view and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Changes that arrive during this pass set fresh bits
        // and get a pass of their own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCartValue = null;
        java.lang.String javaLangStringValueOfViewModelCartItemCount = null;
        boolean viewModelCartItemCountInt0 = false;
        int viewModelCartItemCount = 0;
        java.lang.String javaLangStringValueOfViewModelCartItemCountJavaLangStringItems = null;
        net.zenvevik.skinsilo.ui.MainViewModel viewModel = mViewModel;

        // 0xf is the union of the two masks below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = viewModel + field 8 + invalidate. A null view model leaves the count 0, which
            // hides the bar and reads "0 items".
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cartItemCount
                        viewModelCartItemCount = viewModel.getCartItemCount();
                    }


                    // read viewModel.cartItemCount > 0
                    viewModelCartItemCountInt0 = (viewModelCartItemCount) > (0);
                    // read String.valueOf(viewModel.cartItemCount)
                    javaLangStringValueOfViewModelCartItemCount = java.lang.String.valueOf(viewModelCartItemCount);


                    // read String.valueOf(viewModel.cartItemCount) + " items"
                    javaLangStringValueOfViewModelCartItemCountJavaLangStringItems = (javaLangStringValueOfViewModelCartItemCount) + (" items");
            }
            // 0xd = viewModel + field 9 + invalidate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cartValue
                        viewModelCartValue = viewModel.getCartValue();
                    }
            }
        }
        // Each view is written under the same mask that computed its value.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setVisible(this.cartBar, viewModelCartItemCountInt0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringValueOfViewModelCartItemCountJavaLangStringItems);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCartValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.cartItemCount
        flag 2 (0x4L): viewModel.cartValue
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_main carries this tag; any other view throws.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
