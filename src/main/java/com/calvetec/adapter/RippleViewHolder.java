/*
 * Caches the views of one item_rounded_image card for RoundedImageAdapter, which sets the image,
 * fills title, subtitle and button from string array entries 0, 1 and 2, and attaches a
 * RippleClickListener.
 */
package com.calvetec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.R;
import com.calvetec.view.RippleView;

/**
 * ViewHolder
 *
 */
final class RippleViewHolder  extends RecyclerView.ViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	Button button;
	RippleView ripple;
	final RoundedImageAdapter adapter;

	public RippleViewHolder(final RoundedImageAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.icon = (ImageView) view.findViewById(R.id.rounded_image);
		this.title = (TextView) view.findViewById(R.id.rounded_title);
		this.subtitle = (TextView) view.findViewById(R.id.rounded_subtitle);
		this.button = (Button) view.findViewById(R.id.rounded_button);
		// The adapter attaches its tap handler here; the button only receives text.
		this.ripple = (RippleView) view.findViewById(R.id.rounded_ripple);
	}
}
