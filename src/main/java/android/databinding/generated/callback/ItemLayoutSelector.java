/*
 * Adapts the ItemLayoutSelector call into a Listener callback that also receives the sourceId
 * fixed at construction, so one listener can tell several selectors apart.
 */
package android.databinding.generated.callback;

public final class ItemLayoutSelector implements net.zenvevik.autobind.adapters.ItemLayoutSelector {
    final Listener mListener;

    final int mSourceId;

    public ItemLayoutSelector(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public int getItemLayout(Object item) {
        return mListener._internalCallbackGetItemLayout(mSourceId , item);
    }

    public interface Listener {
        int _internalCallbackGetItemLayout(int sourceId , Object item);
    }
}
