package net.zenvevik.ui.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.zenvevik.core.util.Strings;
import net.zenvevik.ui.R;

/**
 * Static store for saving memory by caching typefaces
 */
public final class TypefaceStore {
    /**
     * Default base directory from which fonts are loaded
     */
    static final String BASE_DIRECTORY = "fonts";

    private static final Map<String, Typeface> fonts = new HashMap<>();
    private static final Map<String, FontFamily> fontFamilies = new HashMap<>();
    private static Typeface defaultTypeface;

    /**
     * Gets a font
     * @param context context
     * @param fileName font filename
     * @return Typeface
     */
    public static Typeface getFont(Context context, String fileName) {
        // Null or empty names return the default, which stays null until setDefaultTypeface is
        // called.
        if (Strings.isNullOrEmpty(fileName)) {
            return defaultTypeface;
        }

        // Check and put run under one lock so each file is loaded from assets once.
        synchronized (fonts) {
            if (!fonts.containsKey(fileName)) {
                fonts.put(fileName, getFromAssets(context, fileName));
            }

            return fonts.get(fileName);
        }
    }

    /**
     * Get one of the variants of typeface in font-families.
     * @param context context
     * @param familyName font family name, (e.g. Roboto)
     * @param weight font weight
     * @return a typeface object or null
     */
    public static Typeface getFont(Context context, String familyName, int weight) {
        if (!fontFamilies.containsKey(familyName)) {
            // The family is stored under its own getName(), so the lookup below finds it only when
            // that matches familyName.
            addFamily(FontFamilyLoader.load(context, familyName));
        }

        final FontFamily fontFamily = fontFamilies.get(familyName);
        return fontFamily != null ? fontFamily.getFont(weight) : null;
    }

    /**
     * Sets a font on a textview from its xml attributes,
     * either by font family and weight or by font file name
     *
     * @param textView textView
     * @param attrs attributeSet
     */
    public static void setFromAttributes(TextView textView, AttributeSet attrs, int defStyle) {
        // Skipped in the layout editor so no assets are loaded there; the view keeps its current
        // typeface.
        if (!textView.isInEditMode()) {
            final TypedArray ta = textView.getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontView, defStyle, 0);

            String typefaceName = ta.getString(R.styleable.CustomFontView_fontFileName);
            final String fontFamilyName = ta.getString(R.styleable.CustomFontView_fontFamilyName);
            final int textStyle = ta.getInt(R.styleable.CustomFontView_android_textStyle, Typeface.NORMAL);
            // -1 marks that no weight was set in XML.
            final int fontWeight = ta.getInt(R.styleable.CustomFontView_fontWeight, -1);

            // Every value is read before recycling, as the array cannot be used afterwards.
            ta.recycle();

            Typeface typeface;
            // A family name takes precedence over a file name when both are set.
            if (fontFamilyName != null) {
                final int weight;
                if (fontWeight == -1) {
                    // Only an exact BOLD style maps to 700; BOLD_ITALIC and the rest map to 400.
                    weight = textStyle == Typeface.BOLD ? 700 : 400;
                } else {
                    weight = fontWeight;
                }

                typeface = getFont(textView.getContext(), fontFamilyName, weight);
            } else {
                typeface = getFont(textView.getContext(), typefaceName);
            }

            // A null result leaves the view's typeface unchanged.
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
        }
    }

    /**
     * Register a font family under its name
     * @param fontFamily family
     */
    public static void addFamily(FontFamily fontFamily) {
        fontFamilies.put(fontFamily.getName(), fontFamily);
    }

    /**
     * Set the default typeface
     * @param context context
     * @param fileName font filename
     */
    public static void setDefaultTypeface(Context context, String fileName) {
        // Loaded directly and not put in the fonts cache.
        defaultTypeface = getFromAssets(context, fileName);
    }

    /**
     * Create typeface from asset file
     * @param context context
     * @param fileName asset filename
     * @return Typeface
     */
    private static Typeface getFromAssets(Context context, String fileName) {
        // For example "Roboto.ttf" becomes "fonts/Roboto.ttf"; Locale.US keeps the result
        // independent of the device locale.
        final String fontName = String.format(Locale.US, "%s/%s", BASE_DIRECTORY, fileName);
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

}
