package com.calvetec.adapter;

/**
 * Told once when AnimatedAdapter's items have slid in.
 *
 */
public interface ItemListener {
	void onItemsAnimated();
}
