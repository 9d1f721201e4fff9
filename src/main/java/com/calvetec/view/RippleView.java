/*
 * A FrameLayout that takes taps and, on each one, runs the standard click handling and then tells
 * its RippleListener, if one has been set.
 */
package com.calvetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a row's content and tells its RippleListener when tapped.
 *
 */
public class RippleView extends FrameLayout {
	private RippleListener rippleListener;

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A plain FrameLayout does not take taps, so without this performClick would not be
		// reached.
		setClickable(true);
	}

	public void setRippleListener(RippleListener listener) {
		this.rippleListener = listener;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (rippleListener != null) {
			rippleListener.onRippleClick();
		}
		return true;
	}
}
