/*
 * Attaches a ViewGroupBinder to a plain ViewGroup through the same tag slot that the RecyclerView
 * adapters use. The binder is created once, and each later call passes the current children,
 * selector and listener to update.
 */
package net.zenvevik.autobind.adapters;

import android.databinding.BindingAdapter;
import android.view.ViewGroup;

import java.util.Collection;

import net.zenvevik.autobind.adapters.internal.ViewGroupBinder;

public final class ViewGroupDataBindingAdapters {

    private static final String ATTR_CHILDREN = "bindChildren";
    private static final String ATTR_ITEM_LAYOUT_SELECTOR = "itemLayoutSelector";
    private static final String ATTR_CLICK_LISTENER = "itemClickedListener";

    /**
     * With requireAll = false, a layout may set any of the three attributes; attributes left out
     * arrive as null.
     */
    @BindingAdapter(value = {ATTR_CHILDREN, ATTR_ITEM_LAYOUT_SELECTOR, ATTR_CLICK_LISTENER}, requireAll = false)
    public static void setupViewGroupBinding(ViewGroup view,
                                             Collection<?> items,
                                             ItemLayoutSelector itemLayoutSelector,
                                             OnItemClickedListener clickListener) {
        ViewGroupBinder binder = (ViewGroupBinder) view.getTag(R.id._autobind_tag_binder);
        if (binder == null) {
            binder = new ViewGroupBinder(view);
            view.setTag(R.id._autobind_tag_binder, binder);
        }
        binder.update(items, clickListener, itemLayoutSelector);
    }

}
