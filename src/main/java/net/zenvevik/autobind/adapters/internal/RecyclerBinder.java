/*
 * Creates the adapter for a RecyclerView, installs it, and forwards updates to it. A grouped
 * adapter is chosen when the group header layout id is non-zero, and the plain adapter otherwise.
 */
package net.zenvevik.autobind.adapters.internal;

import android.support.v7.widget.RecyclerView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.zenvevik.autobind.adapters.ItemLayoutSelector;
import net.zenvevik.autobind.adapters.OnItemClickedListener;

@SuppressWarnings("WeakerAccess")
public class RecyclerBinder {
    private final RecyclerView recyclerView;
    private AutobindRecyclerAdapter adapter;

    public RecyclerBinder(RecyclerView recyclerView, int itemLayoutId, int groupHeaderLayoutId, Object delegate) {
        this.recyclerView = recyclerView;

        if (groupHeaderLayoutId != 0) {
            adapter = new GroupedRecyclerAdapter(itemLayoutId, groupHeaderLayoutId);
        } else {
            adapter = new AutobindRecyclerAdapter();
        }
        // The delegate is set once here and is passed to every later binding.
        adapter.setDelegate(delegate);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Header and footer are set before updateItems because updateItems reads them when building
     * the list.
     */
    public void update(Collection<?> items,
                       OnItemClickedListener itemClickedListener,
                       ItemLayoutSelector itemLayoutSelector,
                       Object headerItem, int headerLayout,
                       Object footerItem, int footerLayout,
                       boolean noDiffUtil) {
        adapter.setOnItemClickedListener(itemClickedListener);
        adapter.setHeader(headerItem, headerLayout);
        adapter.setFooter(footerItem, footerLayout);
        // The flag is inverted: noDiffUtil false means updates go through DiffUtil.
        adapter.updateItems(items, itemLayoutSelector, !noDiffUtil);
    }

    public void update(Map<?, ? extends List<?>> groupedItems,
                       OnItemClickedListener itemClickedListener) {
        // The cast throws ClassCastException if this binder was built with a group header layout
        // id of 0.
        GroupedRecyclerAdapter groupAdapter = (GroupedRecyclerAdapter) adapter;
        groupAdapter.setOnItemClickedListener(itemClickedListener);
        groupAdapter.updateItems(groupedItems);
    }
}
