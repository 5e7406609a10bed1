/*
 * Binds the chat screen layout to a ChatViewModel by keeping a bit set of what changed and
 * replaying only the affected view updates. Setting a view model, a property change reported
 * through onFieldChange, or invalidateAll each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, reads the view model's user and chat history,
 * and pushes them into the included profile binding and the RecyclerView. The static inflate and
 * bind factories build the binding from the controller_chat layout, and bind rejects views whose
 * tag does not match.
 */
package net.zenvevik.skinsilo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ControllerChatBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.ItemLayoutSelector.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the six binding slots; the item_profile_container include
        // is placed in slot 3 and sits inside the view in slot 1, which the constructor casts to
        // the Toolbar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"item_profile_container"},
            new int[] {3},
            new int[] {net.zenvevik.skinsilo.R.layout.item_profile_container});
        // Views with no binding expression but exposed as fields get their slots here; slots 4 and
        // 5 must match the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.et_new_message, 4);
        sViewsWithIds.put(net.zenvevik.skinsilo.R.id.btn_send, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnSend;
    @NonNull
    public final net.zenvevik.ui.views.ExEditText etNewMessage;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    public final net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding profileContainer;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private net.zenvevik.skinsilo.ui.chat.ChatViewModel mViewModel;
    // listeners
    @Nullable
    private final net.zenvevik.autobind.adapters.ItemLayoutSelector mCallback8;

    /**
     * Starting at -1 sets every bit, so a fresh binding counts as pending; the constructor's
     * invalidateAll then narrows this to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ControllerChatBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observed local fields, matching the ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnSend = (android.widget.ImageButton) bindings[5];
        this.etNewMessage = (net.zenvevik.ui.views.ExEditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileContainer = (net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding) bindings[3];
        // Registers the included profile binding as a child of this one.
        setContainedBinding(this.profileContainer);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.recycler.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new android.databinding.generated.callback.ItemLayoutSelector(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x10 alone is in every mask tested by
                // executeBindings, so it forces a full rebind.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately, and
        // hasPendingBindings also asks it.
        profileContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (profileContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 36 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (36 == variableId) {
            setViewModel((net.zenvevik.skinsilo.ui.chat.ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable net.zenvevik.skinsilo.ui.chat.ChatViewModel viewModel) {
        // Observation slot 2 moves from the old view model to the new one, so its later property
        // changes arrive in onFieldChange as localFieldId 2.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in both the 0x15 and 0x1c masks, so a new view model re-reads both the
            // user and the chat history.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public net.zenvevik.skinsilo.ui.chat.ChatViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown localFieldId reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((net.zenvevik.skinsilo.ui.UserViewModel) object, fieldId);
            case 1 :
                return onChangeProfileContainer((net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((net.zenvevik.skinsilo.ui.chat.ChatViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(net.zenvevik.skinsilo.ui.UserViewModel ViewModelUser, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileContainer(net.zenvevik.skinsilo.databinding.ItemProfileContainerBinding ProfileContainer, int fieldId) {
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
            synchronized(this) {
                    // Bit 0x2 is tested by none of the masks in executeBindings; the included
                    // binding is run through executeBindingsOn on every pass anyway.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(net.zenvevik.skinsilo.ui.chat.ChatViewModel ViewModel, int fieldId) {
        // A whole-object change sets the same bit as setViewModel, which refreshes everything read
        // from the view model.
        if (fieldId == net.zenvevik.skinsilo.BR._all) {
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
        else if (fieldId == 10) {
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
        // Taking and clearing the bits under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.zenvevik.skinsilo.ui.UserViewModel viewModelUser = null;
        java.util.List<net.zenvevik.skinsilo.models.ChatMessage> viewModelChatHistory = null;
        net.zenvevik.skinsilo.ui.chat.ChatViewModel viewModel = mViewModel;

        // 0x1d is the union of the bits 0x1, 0x4, 0x8 and 0x10 that need a read from the view
        // model.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUser();
                    }
                // Registering on slot 0 makes changes on whichever user object is current arrive
                // as localFieldId 0; with no view model the user stays null.
                updateRegistration(0, viewModelUser);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatHistory
                        viewModelChatHistory = viewModel.getChatHistory();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null view model, a null user is passed to the profile binding.
            this.profileContainer.setUser(viewModelUser);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // For example, field 10 sets 0x8, which passes mask 0x1c, so the recycler is set up
            // again with the freshly read list and mCallback8 supplies its item layout.
            net.zenvevik.autobind.adapters.RecyclerDataBindingAdapters.setupRecyclerBinding(this.recycler, viewModelChatHistory, this.mCallback8, (net.zenvevik.autobind.adapters.OnItemClickedListener) null, null, null, 0, null, 0, false);
        }
        // Runs the included binding's pending updates on every pass, whatever bits were set.
        executeBindingsOn(profileContainer);
    }
    @Override
    public final int _internalCallbackGetItemLayout(int callbackId, Object obj) {
        // Every chat item uses the same layout, whatever callbackId or item object is passed.
        return net.zenvevik.skinsilo.R.layout.item_chat_message;
    }
    @NonNull
    public static ControllerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ControllerChatBinding>inflate(inflater, net.zenvevik.skinsilo.R.layout.controller_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ControllerChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(net.zenvevik.skinsilo.R.layout.controller_chat, null, false), bindingComponent);
    }
    @NonNull
    public static ControllerChatBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ControllerChatBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from controller_chat fails here with a RuntimeException that shows
        // the tag it actually carries.
        if (!"layout/controller_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerChatBinding(bindingComponent, view);
    }
}
