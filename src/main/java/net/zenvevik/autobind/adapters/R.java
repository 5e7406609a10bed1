package net.zenvevik.autobind.adapters;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f0400c9;

        /**
         * <p>Must be a boolean value, either "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int reverseLayout = 0x7f040139;

        /**
         * <p>Must be an integer value, such as "<code>100</code>".
         */
        public static final int spanCount = 0x7f04014c;

        /**
         * <p>Must be a boolean value, either "<code>true</code>" or
         * "<code>false</code>".
         */
        public static final int stackFromEnd = 0x7f040153;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07008f;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070090;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070091;
    }

    public static final class id {
        public static final int _autobind_tag_binder = 0x7f090000;

        public static final int dataBinding = 0x7f09006e;

        public static final int item_touch_helper_previous_elevation = 0x7f0900a5;

        public static final int onAttachStateChangeListener = 0x7f0900cd;

        public static final int onDateChanged = 0x7f0900ce;

        public static final int textWatcher = 0x7f090110;
    }

    public static final class layout {
        public static final int _autobind_variables = 0x7f0b0000;
    }

    /**
     * Attributes that can be used with a RecyclerView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #RecyclerView_android_orientation net.zenvevik.skinsilo:android_orientation}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_android_descendantFocusability net.zenvevik.skinsilo:android_descendantFocusability}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_layoutManager net.zenvevik.skinsilo:layoutManager}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_reverseLayout net.zenvevik.skinsilo:reverseLayout}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_spanCount net.zenvevik.skinsilo:spanCount}</code></td><td></td></tr>
     * <tr><td><code>{@link #RecyclerView_stackFromEnd net.zenvevik.skinsilo:stackFromEnd}</code></td><td></td></tr>
     * </table>
     * @see #RecyclerView_android_orientation
     * @see #RecyclerView_android_descendantFocusability
     * @see #RecyclerView_layoutManager
     * @see #RecyclerView_reverseLayout
     * @see #RecyclerView_spanCount
     * @see #RecyclerView_stackFromEnd
     */
    public static final class styleable {
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f0400c9, 0x7f040139,
            0x7f04014c, 0x7f040153
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#descendantFocusability}
         * attribute's value can be found in the {#RecyclerView} array.
         *
         * @attr name android:descendantFocusability
         */
        public static final int RecyclerView_android_descendantFocusability = 1;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {#RecyclerView} array.
         *
         * @attr name android:orientation
         */
        public static final int RecyclerView_android_orientation = 0;

        /**
         * <p>This symbol is the offset where the {@link net.zenvevik.autobind.adapters.R.attr#layoutManager}
         * attribute's value can be found in the {#RecyclerView} array.
         *
         * @attr name net.zenvevik.skinsilo:layoutManager
         */
        public static final int RecyclerView_layoutManager = 2;

        /**
         * <p>This symbol is the offset where the {@link net.zenvevik.autobind.adapters.R.attr#reverseLayout}
         * attribute's value can be found in the {#RecyclerView} array.
         *
         * @attr name net.zenvevik.skinsilo:reverseLayout
         */
        public static final int RecyclerView_reverseLayout = 3;

        /**
         * <p>This symbol is the offset where the {@link net.zenvevik.autobind.adapters.R.attr#spanCount}
         * attribute's value can be found in the {#RecyclerView} array.
         *
         * @attr name net.zenvevik.skinsilo:spanCount
         */
        public static final int RecyclerView_spanCount = 4;

        /**
         * <p>This symbol is the offset where the {@link net.zenvevik.autobind.adapters.R.attr#stackFromEnd}
         * attribute's value can be found in the {#RecyclerView} array.
         *
         * @attr name net.zenvevik.skinsilo:stackFromEnd
         */
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
