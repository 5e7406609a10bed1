/*
 * Flattens a map of group headers to item lists into one list, placing each header just before its
 * items. Headers get one layout and all other items another. The adapter acts as its own layout
 * selector and always updates through the diff path of the base adapter.
 */
package net.zenvevik.autobind.adapters.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.zenvevik.autobind.adapters.ItemLayoutSelector;

class GroupedRecyclerAdapter extends AutobindRecyclerAdapter implements ItemLayoutSelector {
    private final List<Object> groupHeaders = new ArrayList<>();
    private final int itemLayoutId;
    private final int groupLayoutId;

    GroupedRecyclerAdapter(int itemLayoutRes, int groupLayoutId) {
        this.itemLayoutId = itemLayoutRes;
        this.groupLayoutId = groupLayoutId;
    }

    void updateItems(Map<?, ? extends List<?>> items) {
        groupHeaders.clear();
        List<Object> sectionItems = new ArrayList<>();

        // Row order follows the map's key iteration order, and a header mapped to null throws
        // NullPointerException.
        for (Object header : items.keySet()) {
            groupHeaders.add(header);
            sectionItems.add(header);
            for (Object sectionItem : items.get(header)) {
                sectionItems.add(sectionItem);
            }
        }

        super.updateItems(sectionItems, this, true);
    }

    @Override
    public int getItemLayout(Object item) {
        // contains uses equals, so an item equal to any header is also laid out as a header.
        if (groupHeaders.contains(item)) {
            return groupLayoutId;
        }
        return itemLayoutId;
    }
}
