package net.zenvevik.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * FrameLayout that shows a centred progress spinner on top of its children while loading. The
 * spinner's overlay covers the children with this layout's own background, so what they show waits
 * until the load is done.
 */
public class ProgressFrameLayout extends FrameLayout {

    private FrameLayout overlay;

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
        final ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        overlay = new FrameLayout(getContext());
        overlay.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Taps on the covered children stop at the overlay.
        overlay.setClickable(true);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoading(boolean loading) {
        // Children inflated after the constructor come later in drawing order, so the overlay is
        // moved to the front each time it is shown.
        if (loading) {
            if (getChildCount() > 1 && getBackground() != null && overlay.getBackground() == null) {
                overlay.setBackground(getBackground().getConstantState().newDrawable());
            }
            overlay.bringToFront();
        }
        overlay.setVisibility(loading ? VISIBLE : GONE);
    }
}
