/*
 * Text view of the UI kit that applies the custom font in each of its constructors. Once the
 * AppCompat superclass has built the view, each constructor hands the view, its layout attributes
 * and its default style attribute to TypefaceStore.
 */
package net.zenvevik.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import net.zenvevik.ui.fonts.TypefaceStore;

/**
 * AppCompatTextView whose font is set from the CustomFontView attributes: fontFileName, or
 * fontFamilyName with fontWeight or android:textStyle.
 */
public class ExTextView extends AppCompatTextView {

    public ExTextView(Context context) {
        super(context);
        // A view built in code has no attributes and no style.
        TypefaceStore.setFromAttributes(this, null, 0);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceStore.setFromAttributes(this, attrs, 0);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceStore.setFromAttributes(this, attrs, defStyleAttr);
    }
}
