/*
 * Binding adapters that attach a RecyclerBinder to a RecyclerView and store it in the view's tag
 * under R.id._autobind_tag_binder, so later attribute updates reuse the same instance. The flat
 * variant feeds a collection plus an optional selector, listener, header and footer. The grouped
 * variants feed a map of lists with fixed item and group layouts.
 */
package net.zenvevik.autobind.adapters;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.zenvevik.autobind.adapters.internal.RecyclerBinder;

public final class RecyclerDataBindingAdapters {
    private static final String ATTR_ITEMS = "bindItems";
    private static final String ATTR_GROUPED_ITEMS = "bindGroupedItems";
    private static final String ATTR_ITEM_LAYOUT = "itemLayout";
    private static final String ATTR_GROUP_LAYOUT = "groupHeaderLayout";
    private static final String ATTR_ITEM_LAYOUT_SELECTOR = "itemLayoutSelector";
    private static final String ATTR_CLICK_LISTENER = "itemClickedListener";
    private static final String ATTR_DELEGATE = "delegate";
    private static final String ATTR_NO_DIFF_UTIL = "fullReload";
    private static final String ATTR_HEADER_ITEM = "headerItem";
    private static final String ATTR_FOOTER_ITEM = "footerItem";
    private static final String ATTR_HEADER_LAYOUT = "headerLayout";
    private static final String ATTR_FOOTER_LAYOUT = "footerLayout";

    /**
     * With requireAll = false, a layout may set any subset of these nine attributes; attributes
     * left out arrive as null, 0 or false.
     */
    @BindingAdapter(value = {ATTR_ITEMS, ATTR_ITEM_LAYOUT_SELECTOR, ATTR_CLICK_LISTENER, ATTR_DELEGATE, ATTR_HEADER_ITEM, ATTR_HEADER_LAYOUT, ATTR_FOOTER_ITEM, ATTR_FOOTER_LAYOUT, ATTR_NO_DIFF_UTIL}, requireAll = false)
    public static void setupRecyclerBinding(RecyclerView view,
                                            Collection<?> items,
                                            ItemLayoutSelector itemLayoutSelector,
                                            OnItemClickedListener clickListener,
                                            Object delegate,
                                            Object headerItem,
                                            int headerLayout,
                                            Object footerItem,
                                            int footerLayout,
                                            boolean disableDiffUtil) {
        // The first call creates the binder with item and group layouts of 0 and the current
        // delegate, then caches it in the tag; later calls only run update, so a delegate that
        // changes after the first call never reaches the binder.
        RecyclerBinder binder = (RecyclerBinder) view.getTag(R.id._autobind_tag_binder);
        if (binder == null) {
            binder = new RecyclerBinder(view, 0, 0, delegate);
            view.setTag(R.id._autobind_tag_binder, binder);
        }
        binder.update(items, clickListener, itemLayoutSelector, headerItem, headerLayout, footerItem, footerLayout, disableDiffUtil);
    }

    /**
     * For layouts without an itemClickedListener attribute, this overload forwards to the
     * five-argument form with a null listener.
     */
    @BindingAdapter({ATTR_GROUPED_ITEMS, ATTR_ITEM_LAYOUT, ATTR_GROUP_LAYOUT})
    public static void setupGroupedRecyclerBinding(RecyclerView view,
                                                   Map<?, ? extends List<?>> items,
                                                   int itemLayout,
                                                   int groupLayout) {
        setupGroupedRecyclerBinding(view, items, itemLayout, groupLayout, null);
    }

    @BindingAdapter({ATTR_GROUPED_ITEMS, ATTR_ITEM_LAYOUT, ATTR_GROUP_LAYOUT, ATTR_CLICK_LISTENER})
    public static void setupGroupedRecyclerBinding(RecyclerView view,
                                                   Map<?, ? extends List<?>> items,
                                                   int itemLayout,
                                                   int groupLayout,
                                                   OnItemClickedListener clickListener) {
        RecyclerBinder binder = (RecyclerBinder) view.getTag(R.id._autobind_tag_binder);
        if (binder == null) {
            // itemLayout and groupLayout are fixed when the binder is created, and update receives
            // only the items and the listener, so later changes to those two attributes have no
            // effect on an existing binder.
            binder = new RecyclerBinder(view, itemLayout, groupLayout, null);
            view.setTag(R.id._autobind_tag_binder, binder);
        }
        binder.update(items, clickListener);

    }

}
