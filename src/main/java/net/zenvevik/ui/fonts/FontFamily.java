package net.zenvevik.ui.fonts;

import android.graphics.Typeface;

import java.util.Map;

/**
 * The typefaces of one font family, keyed by weight (400 regular, 700 bold, ...).
 */
public class FontFamily {
    private final String name;
    private final Map<Integer, Typeface> fonts;

    FontFamily(String name, Map<Integer, Typeface> fonts) {
        this.name = name;
        this.fonts = fonts;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when the family has no font of exactly this weight.
     */
    public Typeface getFont(int weight) {
        return fonts.get(weight);
    }
}
