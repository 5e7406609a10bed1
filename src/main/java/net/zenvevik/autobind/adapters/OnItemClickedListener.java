package net.zenvevik.autobind.adapters;

import android.view.View;

/**
 * Called when a bound row is clicked, with the clicked view, the row's item and its adapter
 * position.
 */
public interface OnItemClickedListener {
    void onItemClicked(View view, Object item, int position);
}
