/*
 * Feeds a RecyclerView from a collection of arbitrary items, optionally framed by a header row and
 * a footer row, each wrapped in an ItemWrapper that holds its position and layout id. updateItems
 * releases the old wrappers, builds the full list and rewraps it through wrapItems. wrapItems
 * reuses a wrapper from an identity map while the item's layout is unchanged. updateItems then
 * dispatches a DiffUtil result or a full change notification. The layout id doubles as the view
 * type, so onCreateViewHolder inflates it directly. AutobindViewHolder sets the item, onClick and
 * delegate variables. Observable items notify a change at their wrapper's position. setHeader and
 * setFooter must be called before updateItems for their values to take effect.
 */
package net.zenvevik.autobind.adapters.internal;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

import net.zenvevik.autobind.adapters.BR;
import net.zenvevik.autobind.adapters.ItemLayoutSelector;
import net.zenvevik.autobind.adapters.OnItemClickedListener;

@SuppressWarnings("WeakerAccess")
class AutobindRecyclerAdapter extends RecyclerView.Adapter<AutobindRecyclerAdapter.AutobindViewHolder> {
    /**
     * These objects are used when no header or footer item is given, so identity checks in
     * getItemLayout and bind can still recognise those rows; bind passes null as their item.
     */
    private static final Object DEFAULT_HEADER_ITEM = new Object();
    private static final Object DEFAULT_FOOTER_ITEM = new Object();

    /**
     * Keys are compared by reference, so two equal but distinct items get separate wrappers.
     */
    private final IdentityHashMap<Object, ItemWrapper> itemToWrapperMap = new IdentityHashMap<>();

    private List<ItemWrapper> items;
    private OnItemClickedListener onItemClickedListener;
    private ItemLayoutSelector itemLayoutSelector;
    private Object delegate;

    private Object headerItem;
    private int headerLayout;

    private Object footerItem;
    private int footerLayout;

    void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    void setHeader(Object headerItem, int headerLayout) {
        if (headerItem == null) {
            this.headerItem = DEFAULT_HEADER_ITEM;
        } else {
            this.headerItem = headerItem;
        }
        this.headerLayout = headerLayout;
    }

    void setFooter(Object footerItem, int footerLayout) {
        if (footerItem == null) {
            this.footerItem = DEFAULT_FOOTER_ITEM;
        } else {
            this.footerItem = footerItem;
        }
        this.footerLayout = footerLayout;
    }

    /**
     * Every old wrapper first removes its property callback; wrapItems re-attaches the wrappers it
     * reuses. With three items and non-zero header and footer layouts, the list holds five
     * entries, with the header at index 0 and the footer at index 4.
     */
    void updateItems(Collection<?> newItems, ItemLayoutSelector itemLayoutSelector, boolean useDiffUtil) {
        if (items != null) {
            for (ItemWrapper item : items) {
                item.release();
            }
        }

        this.itemLayoutSelector = itemLayoutSelector;

        List<Object> allItems = new ArrayList<>();

        if (newItems != null) {
            allItems.addAll(newItems);
        }

        if (headerLayout != 0) {
            allItems.add(0, headerItem);
        }

        if (footerLayout != 0) {
            allItems.add(footerItem);
        }

        List<ItemWrapper> itemsWrapped = wrapItems(allItems);

        if (useDiffUtil) {
            // The diff is computed against the old list with move detection. items is replaced
            // before the dispatch, so the resulting callbacks read the new list.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SimpleDiffCallback(items, itemsWrapped), true);

            items = itemsWrapped;
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.items = itemsWrapped;
            notifyDataSetChanged();
        }
    }

    private List<ItemWrapper> wrapItems(Collection<?> newItems) {
        List<ItemWrapper> items;

        if (newItems == null) {
            itemToWrapperMap.clear();
            items = null;
        } else {
            // On the first update there is no old list, so the map is always rebuilt, which also
            // keeps the size comparison below from reading a null list.
            boolean cacheInvalidated = this.items == null;

            items = new ArrayList<>();

            int i = 0;
            for (Object item : newItems) {
                // Header and footer never reach this check as null, because setHeader and
                // setFooter substitute the default objects.
                if (item == null) {
                    throw new IllegalArgumentException("null items are not allowed in Autobind adapters");
                }

                // A cached wrapper is reused only while the item's layout is unchanged.
                ItemWrapper wrapper = itemToWrapperMap.get(item);
                int layoutId = getItemLayout(item);

                // A reused wrapper is also in the old list, so an item whose layout changed gets a
                // new wrapper for the diff to see the change.
                if (wrapper == null || wrapper.layoutId != layoutId) {
                    cacheInvalidated = true;
                    wrapper = new ItemWrapper(item);
                }

                wrapper.attach();
                // Position is rewritten on every update, because reused wrappers may have moved.
                wrapper.position = i;
                wrapper.layoutId = layoutId;

                items.add(wrapper);
                i++;
            }

            // When only the order changes, every wrapper is reused with the same size and the map
            // is left as is. Any new wrapper or size change rebuilds it, which drops items that
            // are no longer listed.
            if (cacheInvalidated || items.size() != this.items.size()) {
                //if the underlying data changed, or the size of the list changed we
                //need to rebuild the map and remap it.
                itemToWrapperMap.clear();
                for (ItemWrapper item : items) {
                    itemToWrapperMap.put(item.item, item);
                }
            }
        }

        return items;
    }

    /**
     * Header and footer are matched by reference; all other items need a non-null
     * itemLayoutSelector.
     */
    private int getItemLayout(Object item) {
        if (item == headerItem) {
            return headerLayout;
        } else if (item == footerItem) {
            return footerLayout;
        }
        return itemLayoutSelector.getItemLayout(item);
    }

    @Override
    public AutobindViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewDataBinding binding = DataBindingUtil.bind(view);
        return new AutobindViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AutobindViewHolder holder, int position) {
        // Positions index straight into items, header row included.
        ItemWrapper wrapper = items.get(position);
        holder.bind(wrapper.item);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        ItemWrapper wrapper = items.get(position);
        return wrapper.layoutId;
    }

    class AutobindViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ViewDataBinding binding;
        private Object item;

        AutobindViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Object item) {
            // Rebinding the same instance skips the variable assignments but still flushes pending
            // bindings.
            if (this.item != item) {
                this.item = item;

                if (item == DEFAULT_HEADER_ITEM || item == DEFAULT_FOOTER_ITEM) {
                    binding.setVariable(BR.item, null);
                } else if (!binding.setVariable(BR.item, item)) {
                    Log.w("Autobind", "BR.item variable not found in binding (" + binding.getClass().getSimpleName() + ")");
                }

                // When the layout has no onClick variable, the holder listens on the whole root
                // view instead.
                if (!binding.setVariable(BR.onClick, this)) {
                    binding.getRoot().setOnClickListener(this);
                }
                // The result is not checked, so a layout without a delegate variable is silently
                // accepted.
                binding.setVariable(BR.delegate, delegate);
            }
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            if (onItemClickedListener != null) {
                // getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION
                // while an update is pending.
                onItemClickedListener.onItemClicked(v, item, getAdapterPosition());
            }
        }
    }

    /**
     * Ties an item to its current position and layout id, and listens for property changes on
     * Observable items.
     */
    private class ItemWrapper extends Observable.OnPropertyChangedCallback {
        final Object item;
        int position;
        int layoutId;

        ItemWrapper(Object item) {
            this.item = item;
        }

        void attach() {
            if (item instanceof Observable) {
                ((Observable) item).addOnPropertyChangedCallback(this);
            }
        }

        void release() {
            if (item instanceof Observable) {
                ((Observable) item).removeOnPropertyChangedCallback(this);
            }
        }

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // position is the one stored by the latest wrapItems call.
            notifyItemChanged(position);
        }

        /**
         * Equality uses the item's equals and the layout id, unlike the identity map used for
         * reuse.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemWrapper that = (ItemWrapper) o;
            return layoutId == that.layoutId && item.equals(that.item);
        }
    }
}
