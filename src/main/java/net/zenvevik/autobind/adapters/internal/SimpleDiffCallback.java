/*
 * Tells DiffUtil how two lists differ, using equals() both to match items and to compare their
 * contents, so an item whose equals() result changes is seen as a removal plus an insertion.
 */
package net.zenvevik.autobind.adapters.internal;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Diffs two lists by equals(), for both item identity and contents. A null old list counts as
 * empty.
 */
class SimpleDiffCallback extends DiffUtil.Callback {
    private final List<?> oldList;
    private final List<?> newList;

    SimpleDiffCallback(List<?> oldList, List<?> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // Null gives 0, so DiffUtil reports every new item as inserted and never reads the old
        // list.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
