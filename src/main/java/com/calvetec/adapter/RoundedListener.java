package com.calvetec.adapter;

/**
 * Told which card of RoundedImageAdapter was tapped.
 *
 */
public interface RoundedListener {
	void onItemClick(int position);
}
