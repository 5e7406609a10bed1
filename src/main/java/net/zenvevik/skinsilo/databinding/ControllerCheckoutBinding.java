/*
 * Binds the checkout screen layout to a CheckoutViewModel, mapping the view model's loading,
 * hasError and error values onto a progress frame, two panels that switch visibility, and an error
 * text. Each observed property change sets its own bit in mDirtyFlags, and executeBindings takes
 * and clears those bits so it reads and applies only the values they cover. A new view model or
 * invalidateAll sets bits that are in every mask, so all three values are refreshed. The inflate
 * and bind factories build the binding from the controller_checkout layout after checking the root
 * tag.
 */
package net.zenvevik.skinsilo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ControllerCheckoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included bindings.
        sIncludes = null;
        // The two buttons have no binding expressions and are reached only through these ids, in
        // slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.btn_done, 5);
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.btn_back, 6);
    }
    // views
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnBack;
    @NonNull
    public final net.zenvevik.ui.views.ExButton btnDone;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final net.zenvevik.ui.views.ProgressFrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final net.zenvevik.ui.views.ExTextView mboundView4;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel mViewModel;

    /**
     * Every bit is set at first, so the binding counts as pending before the constructor narrows
     * it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ControllerCheckoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the view model, in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnBack = (net.zenvevik.ui.views.ExButton) bindings[6];
        this.btnDone = (net.zenvevik.ui.views.ExButton) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (net.zenvevik.ui.views.ProgressFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (net.zenvevik.ui.views.ExTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in all three masks tested by executeBindings, so this forces every
                // view to be rebound.
                mDirtyFlags = 0x10L;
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
        // Only variable id 36 is accepted; any other id returns false.
        if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel viewModel) {
        // Slot 0 moves observation to the new view model, so its property changes reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in the masks 0x13, 0x15 and 0x19, so a new view model refreshes loading,
            // the panels and the error text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel ViewModel, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while binding is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelError = null;
        // These defaults apply when the view model is null: no loading, no error, and null text.
        boolean viewModelLoading = false;
        boolean viewModelHasError = false;
        boolean viewModelHasErrorInverse = false;
        net.zenvevik.skinsilo.ui.checkout.CheckoutViewModel viewModel = mViewModel;

        // 0x1f covers every bit, so any set bit enters this read block.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.getError();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
            }
            // The inverse is computed in the same branch as hasError, so the two panels are always
            // set to opposite visibility.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasError
                        viewModelHasError = viewModel.getHasError();
                    }


                // read !viewModel.hasError
                viewModelHasErrorInverse = !viewModelHasError;
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The progress frame receives the loading flag, which is false when there is no view
            // model.
            this.mboundView1.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // For example, with hasError true mboundView2 is hidden and mboundView3 is shown; with
            // a null view model the reverse holds.
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView2, viewModelHasErrorInverse);
            net.zenvevik.skinsilo.ui.util.BindingAdapters.setVisible(this.mboundView3, viewModelHasError);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The error string may be null, either from the view model or because there is none.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelError);
        }
    }
    @NonNull
    public static ControllerCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ControllerCheckoutBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_checkout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then checks the root tag through bind.
        return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_checkout, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerCheckoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerCheckoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is the controller_checkout layout tag is accepted; any other tag
        // throws a RuntimeException that names it.
        if (!"layout/controller_checkout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerCheckoutBinding(bindingComponent, view);
    }
}
