/*
 * Shows only the icon of each ListItem in item_simple rows. setItems stores the caller's list
 * itself rather than a copy and does not notify the RecyclerView, so a refresh after replacing or
 * changing the list has to be triggered by the caller.
 */
package com.calvetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvetec.battery.R;
import com.calvetec.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 只显示图标的Adapter
 *
 */
public final class SimpleAdapter extends RecyclerView.Adapter {
	private Context context;
	private List items;

	public SimpleAdapter(Context context) {
		// Starts empty, so getItemCount returns 0 until setItems is called.
		items = new ArrayList();

		this.context = context;
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SimpleViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_simple, parent, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((SimpleViewHolder) holder).icon.setBackgroundDrawable(((ListItem) items.get(position)).icon);
	}

	public final void setItems(List items) {
		this.items = items;
	}
}
