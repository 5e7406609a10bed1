/*
 * Fills a plain ViewGroup with one data-bound child per item, removing and re-inflating all
 * children on every update. The selector picks each child's layout. The item and a per-child click
 * listener go into the binding's variables, with the listener placed on the root view when the
 * layout has no onClick variable. Clicks report to whichever listener the latest update stored.
 */
package net.zenvevik.autobind.adapters.internal;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.zenvevik.autobind.adapters.BR;
import net.zenvevik.autobind.adapters.ItemLayoutSelector;
import net.zenvevik.autobind.adapters.OnItemClickedListener;

@SuppressWarnings("WeakerAccess")
public class ViewGroupBinder {
    private final ViewGroup viewGroup;
    /**
     * Listeners read this field at click time, so children from earlier updates also report to the
     * newest listener.
     */
    private OnItemClickedListener itemClickedListener;

    public ViewGroupBinder(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public void update(Collection<?> items,
                       OnItemClickedListener itemClickedListener,
                       ItemLayoutSelector itemLayoutSelector) {
        this.itemClickedListener = itemClickedListener;

        List<Object> allItems = new ArrayList<>();

        if (items != null) {
            allItems.addAll(items);
        }

        // Children are removed before the empty check, so a null or empty collection leaves the
        // group empty.
        viewGroup.removeAllViews();

        if (allItems.size() == 0) return;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        for (int i = 0; i < allItems.size(); i++) {
            Object item = allItems.get(i);
            // The selector must be non-null whenever there is at least one item.
            int layoutId = itemLayoutSelector.getItemLayout(item);

            // Inflating with attachToRoot true adds the child to viewGroup, in item order.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, true);

            if (!binding.setVariable(BR.item, item)) {
                Log.w("Autobind", "BR.item variable not found in binding (" + binding.getClass().getSimpleName() + ")");
            }

            // The position is fixed at inflation; for three items the children report 0, 1 and 2.
            View.OnClickListener clickListener = new ChildClickListener(item, i);
            if (!binding.setVariable(BR.onClick, clickListener)) {
                binding.getRoot().setOnClickListener(clickListener);
            }

            // Bindings are flushed right away so each child shows its item before the next one is
            // inflated.
            binding.executePendingBindings();
        }
    }

    private class ChildClickListener implements View.OnClickListener {
        private final Object item;
        private final int position;

        ChildClickListener(Object item, int position) {
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (itemClickedListener != null) {
                itemClickedListener.onItemClicked(v, item, position);
            }
        }
    }
}
