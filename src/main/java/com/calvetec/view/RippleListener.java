package com.calvetec.view;

/**
 * Told when a RippleView is tapped.
 *
 */
public interface RippleListener {
	void onRippleClick();
}
