/*
 * Caches the icon, title and RippleView of one item_menu row; MenuAdapter fills icon and title
 * and, when a MenuListener is set, hangs a MenuClickListener on the ripple to catch taps.
 */
package com.calvetec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.R;
import com.calvetec.view.RippleView;

/**
 * ViewHolder
 *
 */
final class MenuViewHolder extends RecyclerView.ViewHolder {
	ImageView icon;
	TextView title;
	RippleView ripple;
	final MenuAdapter adapter;
	
	 public MenuViewHolder(final MenuAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
        this.icon = (ImageView)view.findViewById(R.id.menu_icon);
        this.title = (TextView)view.findViewById(R.id.menu_title);
        this.ripple = (RippleView)view.findViewById(R.id.menu_ripple);		
	}
}
