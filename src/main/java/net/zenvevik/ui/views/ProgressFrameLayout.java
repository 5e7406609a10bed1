package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * FrameLayout that shows a centred progress spinner on top of its children while loading.
 */
public class ProgressFrameLayout extends FrameLayout {

    private ProgressBar progressBar;

    public ProgressFrameLayout(Context context) {
        super(context);
        init();
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLoading(boolean loading) {
        // Children inflated after the constructor come later in drawing order, so the spinner is
        // moved to the front each time it is shown.
        if (loading) {
            progressBar.bringToFront();
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }
}
