/*
 * Caches the icon and title views of one item_animated row so AnimatedAdapter can fill them on
 * each bind; its itemView is what the adapter's slide animation moves.
 */
package com.calvetec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.R;

/**
 * ViewHolder
 *
 */
final class AnimatedViewHolder extends RecyclerView.ViewHolder {
	ImageView icon;
	TextView title;
	final AnimatedAdapter adapter;
	
	public AnimatedViewHolder(final AnimatedAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.icon = (ImageView) view.findViewById(R.id.animated_icon);
		this.title = (TextView) view.findViewById(R.id.animated_title);
	}
}
