/*
 * Caches the icon, title and checkbox of one item_checkable row for CheckableAdapter;
 * CheckedChangeListener reads this holder's adapter position to know which checkedStates entry a
 * toggle belongs to.
 */
package com.calvetec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.R;

/**
 * ViewHolder
 *
 */
final class CheckableViewHolder extends RecyclerView.ViewHolder  {
	ImageView icon;
	TextView title;
	CheckBox checkBox;
	final CheckableAdapter adapter;

	public CheckableViewHolder(final CheckableAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		this.icon = (ImageView) view.findViewById(R.id.checkable_icon);
		this.title = (TextView) view.findViewById(R.id.checkable_title);
		this.checkBox = (CheckBox) view.findViewById(R.id.checkable_check_box);
	}
}
