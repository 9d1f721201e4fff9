package com.calvetec.adapter;

/**
 * Told when a row of CheckableAdapter is checked or unchecked.
 *
 */
public interface CheckListener {
	void onItemChecked(int position, boolean checked);
}
