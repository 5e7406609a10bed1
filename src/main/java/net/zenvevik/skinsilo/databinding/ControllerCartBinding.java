/*
 * Binds the cart layout to a CartController host and a CartViewModel. The setters and change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then reads and clears
 * those bits and refreshes only the views that depend on them. Bit 0x1 is the host, 0x2 the view
 * model, 0x4 its items, 0x8 its cartValue and 0x10 a full invalidation. The recycler view gets the
 * items, an item layout selector and a click listener that forwards to the host, and the text view
 * shows the cart value. Static inflate and bind methods build instances.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.ItemLayoutSelector;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.zenvevik.skinsilo.BR;
import net.zenvevik.skinsilo.R;

public class ControllerCartBinding extends ViewDataBinding implements ItemLayoutSelector.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_buy, 4);
  }
  // views
  @NonNull
  public final net.zenvevik.ui.views.ExButton btnBuy;
  @NonNull
  public final net.zenvevik.ui.views.ExButton btnCancel;
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.support.v7.widget.RecyclerView mboundView1;
  @NonNull
  private final net.zenvevik.ui.views.ExTextView mboundView2;
  @Nullable
  private net.zenvevik.skinsilo.ui.checkout.CartController mHost;
  @Nullable
  private net.zenvevik.skinsilo.ui.checkout.CartViewModel mViewModel;
  /**
   * This listener is created once and reused across rebinds. Each pass points it at the current
   * host instead of allocating a new one.
   */
  private OnItemClickedListenerImpl mHostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener;
  /**
   * This selector is passed to the recycler setup. It is built with this binding as listener and
   * callback id 1, and layouts come from _internalCallbackGetItemLayout.
   */
  @Nullable
  private final net.zenvevik.autobind.adapters.ItemLayoutSelector mCallback1;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public ControllerCartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observed fields: host uses local id 0 and the view model uses local
    // id 1, matching updateRegistration and onFieldChange.
    super(bindingComponent, root, 2);
    // The 5 is the total number of view slots in the bindings array.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.btnBuy = (net.zenvevik.ui.views.ExButton) bindings[4];
    this.btnCancel = (net.zenvevik.ui.views.ExButton) bindings[3];
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (net.zenvevik.ui.views.ExTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemLayoutSelector(this, 1);
    // Marks everything dirty so the first pass fills every view, even before a host or view model
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x10 alone already matches every mask in
        // executeBindings (0x17, 0x1f and 0x1a).
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as a pending update, including the constructor's full invalidation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids this layout does not declare, so the caller can tell the variable was
    // ignored.
    boolean variableSet = true;
      if (BR.host == variableId) {
          setHost((net.zenvevik.skinsilo.ui.checkout.CartController) variable);
      }
      else if (BR.viewModel == variableId) {
          setViewModel((net.zenvevik.skinsilo.ui.checkout.CartViewModel) variable);
      }
      else {
          variableSet = false;
      }
      return variableSet;
  }

  public void setHost(@Nullable net.zenvevik.skinsilo.ui.checkout.CartController Host) {
    // Registers the new host as observed field 0 before storing it, so its later property changes
    // arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, Host);
    this.mHost = Host;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.host);
    super.requestRebind();
  }
  @Nullable
  public net.zenvevik.skinsilo.ui.checkout.CartController getHost() {
    return mHost;
  }
  public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.checkout.CartViewModel ViewModel) {
    // Registers the view model as observed field 1, so its items and cartValue changes reach
    // onChangeViewModel.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public net.zenvevik.skinsilo.ui.checkout.CartViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches on the local field id given in updateRegistration. A true result means a dirty
    // bit was set and a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeHost((net.zenvevik.skinsilo.ui.checkout.CartController) object, fieldId);
        case 1 :
            return onChangeViewModel((net.zenvevik.skinsilo.ui.checkout.CartViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHost(net.zenvevik.skinsilo.ui.checkout.CartController Host, int fieldId) {
      // Only BR._all is handled for the host. Any other property id returns false and causes no
      // rebind.
      if (fieldId == BR._all) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.checkout.CartViewModel ViewModel, int fieldId) {
      if (fieldId == BR._all) {
          synchronized(this) {
                  mDirtyFlags |= 0x2L;
          }
          return true;
      }
      else if (fieldId == BR.items) {
          synchronized(this) {
                  mDirtyFlags |= 0x4L;
          }
          return true;
      }
      else if (fieldId == BR.cartValue) {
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
    // Takes and clears the flags under the lock, so a change made during this pass sets fresh bits
    // and causes another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    net.zenvevik.skinsilo.ui.checkout.CartController host = mHost;
    java.lang.String viewModelCartValue = null;
    net.zenvevik.skinsilo.ui.checkout.CartViewModel viewModel = mViewModel;
    // This stays null when the host is null, so no click listener reaches the recycler.
    net.zenvevik.autobind.adapters.OnItemClickedListener hostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener = null;
    java.util.List<net.zenvevik.skinsilo.ui.shop.ShopItemViewModel> viewModelItems = null;

    // The mask 0x17 combines full invalidation, host, view model and items, which are all inputs
    // of the recycler. For example, a lone cartValue change gives 0x8 & 0x17 == 0, so the recycler
    // is skipped.
    if ((dirtyFlags & 0x17L) != 0) {
        // read host != null
        boolean hostJavaLangObjectNull = false;
        // read viewModel.items
        java.util.List<net.zenvevik.skinsilo.ui.shop.ShopItemViewModel> viewModelItems1 = null;
        // read viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        hostJavaLangObjectNull = (host) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (hostJavaLangObjectNull) {


            // Creates the cached listener on first use and points it at the current host on every
            // pass.
            hostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener = (((mHostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener == null) ? (mHostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener = new OnItemClickedListenerImpl()) : mHostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener).setValue(host));
        }
        if (viewModelJavaLangObjectNull) {
            viewModelItems1 = viewModel.getItems();
        }


        viewModelItems = viewModelItems1;
    }
    if ((dirtyFlags & 0x1fL) != 0) {


            // The mask 0x1a combines full invalidation, view model and cartValue, which are the
            // inputs of the text view.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cartValue
                        viewModelCartValue = viewModel.getCartValue();
                    }
            }
    }
    if ((dirtyFlags & 0x17L) != 0) {

        // Passes the items, the item layout selector and the host listener. The remaining
        // arguments are null, zero or false.
        net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters.setupRecyclerBinding(this.mboundView1, viewModelItems, mCallback1, hostOnItemClickedNetMreadyAutobindAdaptersOnItemClickedListener, null, null, 0, null, 0, false);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // A null view model leaves viewModelCartValue null, and that null is passed through to the
        // text view.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCartValue);
    }
  }
  // Listener Stub Implementations
  public static class OnItemClickedListenerImpl implements net.zenvevik.autobind.adapters.OnItemClickedListener{
      private net.zenvevik.skinsilo.ui.checkout.CartController value;
      /**
       * Returns this for a non-null controller and null otherwise, so the result can be passed on
       * directly as the listener argument.
       */
      public OnItemClickedListenerImpl setValue(net.zenvevik.skinsilo.ui.checkout.CartController value) {
          this.value = value;
          return value == null? null : this;
      }
      @Override
      public void onItemClicked(android.view.View arg0, java.lang.Object arg1, int arg2) {
          // Passes the view, item and position unchanged to the host's onItemClicked.
          this.value.onItemClicked(arg0, arg1, arg2); 
      }
  }
  // callback impls
  @Override
  public final int _internalCallbackGetItemLayout(int arg0, java.lang.Object ignored) {
      // Every item uses the same cart entry layout, whatever its position or data.
      return R.layout.item_cart_entry;

  }
  @NonNull
  public static net.zenvevik.skinsilo.databinding.ControllerCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when none is given.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static net.zenvevik.skinsilo.databinding.ControllerCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil, which honours the root and attachToRoot arguments.
    return (net.zenvevik.skinsilo.databinding.ControllerCartBinding)android.databinding.DataBindingUtil.<net.zenvevik.skinsilo.databinding.ControllerCartBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_cart, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static net.zenvevik.skinsilo.databinding.ControllerCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static net.zenvevik.skinsilo.databinding.ControllerCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, then goes through bind so the tag check
    // still applies.
    return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_cart, null, false), bindingComponent);
  }
  @NonNull
  public static net.zenvevik.skinsilo.databinding.ControllerCartBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static net.zenvevik.skinsilo.databinding.ControllerCartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Rejects any view whose tag does not match this layout's expected tag, so a view inflated
    // from another layout cannot be bound here.
    if (!"layout/controller_cart_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new net.zenvevik.skinsilo.databinding.ControllerCartBinding(bindingComponent, view);
  }
}
