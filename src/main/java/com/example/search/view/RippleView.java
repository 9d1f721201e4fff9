/*
 * A FrameLayout that takes taps. After the standard click handling, performClick calls the
 * RippleClickListener and passes this view, so one listener can serve several rows.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row that tells its RippleClickListener when tapped.
 */
public class RippleView extends FrameLayout {
    private RippleClickListener listener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRippleClickListener(RippleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onMoreNewsClicked(this);
        }
        // The click is reported as handled even when no listener is set.
        return true;
    }
}
