package net.zenvevik.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

import java.util.regex.Pattern;

import net.zenvevik.ui.R;
import net.zenvevik.ui.fonts.TypefaceStore;

/**
 * AppCompatEditText with the CustomFontView font attributes and a validation rule: the text is
 * valid when it is not empty and, if app:validationPattern is set, the whole text matches that
 * regular expression.
 */
public class ExEditText extends AppCompatEditText {

    private Pattern validationPattern;

    public ExEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        TypefaceStore.setFromAttributes(this, attrs, defStyleAttr);

        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ExEditText, defStyleAttr, 0);
        final String pattern = ta.getString(R.styleable.ExEditText_validationPattern);
        ta.recycle();

        if (pattern != null) {
            validationPattern = Pattern.compile(pattern);
        }
    }

    /**
     * The text as a String, never null.
     */
    public String getValue() {
        final Editable text = getText();
        return text == null ? "" : text.toString();
    }

    public boolean isValid() {
        final String value = getValue();
        return !value.isEmpty() && (validationPattern == null || validationPattern.matcher(value).matches());
    }
}
