/*
 * Returns the layout resource id used to render a given item object.
 */
package net.zenvevik.autobind.adapters;

import android.support.annotation.LayoutRes;

public interface ItemLayoutSelector {
    @LayoutRes
    int getItemLayout(Object item);
}
