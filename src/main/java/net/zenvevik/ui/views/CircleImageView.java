package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view (de.hdodenhof's CircleImageView, which has setBorderColor) under the UI kit's
 * package.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
