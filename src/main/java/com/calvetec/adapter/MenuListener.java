package com.calvetec.adapter;

/**
 * Told which icon button of MenuAdapter was tapped.
 *
 */
public interface MenuListener {
	void onItemClick(int position);
}
