/*
 * Binds the controller_login layout to typed view fields and nothing else. The constructor runs
 * mapBindings over the inflated tree. That call fills a seven-slot array using the slot numbers
 * registered in sViewsWithIds, and the constructor then casts each slot to its field. The layout
 * declares no variables, so the change-tracking methods only move the single dirty bit, and
 * executeBindings clears it without touching any view. The static inflate and bind overloads all
 * end in bind, which checks the root's layout tag before constructing.
 */
package net.zenvevik.skinsilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.zenvevik.skinsilo.R;
import net.zenvevik.ui.views.ExButton;
import net.zenvevik.ui.views.ExTextView;

public class ControllerLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is reserved for
     * the root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.iv_bullets, 2);
        sViewsWithIds.put(R.id.tv_intro, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.btn_terms, 6);
    }
    @NonNull
    public final ImageButton btnLogin;
    @NonNull
    public final ExButton btnTerms;
    @NonNull
    public final ImageView ivBullets;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final ExTextView tvIntro;
    /**
     * Starts with every bit set so the binding reads as pending until the constructor's
     * invalidateAll narrows it to 0x1, the only flag in the mapping below.
     */
    private long mDirtyFlags = -1L;

    public ControllerLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 plus the six ids from sViewsWithIds; the casts below rely on
        // those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLogin = (ImageButton) bindings[4];
        this.btnTerms = (ExButton) bindings[6];
        this.ivBullets = (ImageView) bindings[2];
        this.ivLogo = (ImageView) bindings[1];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag then stores this binding on the root
        // so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        this.tvInfo = (TextView) bindings[5];
        this.tvIntro = (ExTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x1 is the only flag and stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and zeroed under the lock; there are no bound expressions, so
            // nothing else happens.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @NonNull
    public static ControllerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ControllerLoginBinding>inflate(inflater, R.layout.controller_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ControllerLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.controller_login, null, false), bindingComponent);
    }

    @NonNull
    public static ControllerLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControllerLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from controller_login, whose root carries the tag
        // layout/controller_login_0, by throwing RuntimeException.
        if (!"layout/controller_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ControllerLoginBinding(bindingComponent, view);
    }
}
