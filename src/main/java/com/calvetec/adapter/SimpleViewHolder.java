/*
 * Caches the single ImageView of an item_simple row so SimpleAdapter can set each item's icon on
 * bind without looking it up again.
 */
package com.calvetec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.calvetec.battery.R;

/**
 * ViewHolder
 *
 */
final class SimpleViewHolder extends RecyclerView.ViewHolder {
	ImageView icon;
	final SimpleAdapter adapter;

	public SimpleViewHolder(final SimpleAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.icon = (ImageView) view.findViewById(R.id.simple_icon);
	}
}
