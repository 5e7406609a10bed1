/*
 * Binds a layout that declares item, onClick, delegate and position variables, holding each value
 * in a field of this class. Instances come from the inflate overloads, which inflate the layout
 * and reach the constructor through DataBindingUtil or through bind. They can also come from bind
 * on an existing view, whose tag must match the expected layout tag. The constructor maps the
 * view, clears its tag, marks the binding dirty and requests a rebind. executeBindings later takes
 * and clears the dirty flags under the instance lock.
 */
package net.zenvevik.autobind.adapters.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AutobindVariablesBinding extends ViewDataBinding {
    /**
     * Passing null includes and null id map to mapBindings leaves only the single requested
     * binding, slot 0, which the constructor keeps as boundView.
     */
    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // views
    @NonNull
    private final View boundView;

    // variables
    @Nullable
    private Object mItem;
    @Nullable
    private View.OnClickListener mOnClick;
    @Nullable
    private Object mDelegate;
    @Nullable
    private Integer mPosition;

    // dirty flag
    private long dirtyFlags = -1;

    public AutobindVariablesBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // One binding is requested, so the returned array has exactly the slot read below.
        final Object[] bindings = mapBindings(
                bindingComponent, root, 1, includes, viewsWithIds);
        this.boundView = (View) bindings[0];
        // The layout tag that bind checked is cleared from the mapped view, and setRootTag then
        // records this binding on the root.
        this.boundView.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes hasPendingBindings true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only touched under the instance lock, the same lock used by
        // hasPendingBindings and executeBindings.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids 21, 25, 15 and 27 route to setItem, setOnClick, setDelegate and setPosition. Any
     * other id returns false, which callers such as the adapters use to detect that the layout
     * lacks a variable. A value of the wrong type, for example a String for id 27, throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setItem((Object) variable);
        } else if (25 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        } else if (15 == variableId) {
            setDelegate((Object) variable);
        } else if (27 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The setters only store the value; they neither change dirtyFlags nor request a rebind.
     */
    public void setItem(@Nullable Object Item) {
        this.mItem = Item;
    }
    @Nullable
    public Object getItem() {
        return mItem;
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }
    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }
    public void setDelegate(@Nullable Object Delegate) {
        this.mDelegate = Delegate;
    }
    @Nullable
    public Object getDelegate() {
        return mDelegate;
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The flags are copied and reset to zero in one locked step, so hasPendingBindings returns
        // false afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static AutobindVariablesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // This overload uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutobindVariablesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (AutobindVariablesBinding)DataBindingUtil.<AutobindVariablesBinding>inflate(inflater, net.zenvevik.autobind.adapters.R.layout._autobind_variables, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AutobindVariablesBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutobindVariablesBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and must then pass the tag check in bind.
        return bind(inflater.inflate(net.zenvevik.autobind.adapters.R.layout._autobind_variables, null, false), bindingComponent);
    }
    @NonNull
    public static AutobindVariablesBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AutobindVariablesBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here; with no tag the message ends
        // in "null".
        if (!"layout/_autobind_variables_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AutobindVariablesBinding(bindingComponent, view);
    }
}
