package net.zenvevik.ui.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Loads a font family from assets. Each weight is one file named "&lt;Family&gt;-&lt;weight&gt;.ttf"
 * in the fonts directory, e.g. "fonts/Roboto-400.ttf" and "fonts/Roboto-700.ttf"; weights
 * 100 to 900 in steps of 100 are looked for.
 */
public final class FontFamilyLoader {

    public static FontFamily load(Context context, String familyName) {
        final List<String> files;
        try {
            files = Arrays.asList(context.getAssets().list(TypefaceStore.BASE_DIRECTORY));
        } catch (IOException e) {
            throw new RuntimeException("Font assets cannot be listed", e);
        }

        // A family without files is still returned, so every weight then resolves to null.
        final Map<Integer, Typeface> fonts = new HashMap<>();
        for (int weight = 100; weight <= 900; weight += 100) {
            final String fileName = String.format(Locale.US, "%s-%d.ttf", familyName, weight);
            if (files.contains(fileName)) {
                fonts.put(weight, TypefaceStore.getFont(context, fileName));
            }
        }
        return new FontFamily(familyName, fonts);
    }
}
