/*
 * Binds ListItem rows with an icon, label and checkbox, keeping each row's checked state in
 * checkedStates keyed by position so it survives view recycling. setItems marks every position
 * checked; after that, CheckedChangeListener reports each toggle to listener and writes the new
 * state back into the map.
 */
package com.calvetec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvetec.battery.R;
import com.calvetec.model.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带选择框的Adapter
 *
 */
public final class CheckableAdapter extends RecyclerView.Adapter {
	private Context context; 
	private List items; //图标列表
	CheckListener listener; //选中事件监听
	/**
	 * Integer position to Boolean; onBindViewHolder unboxes the value, so every bound position
	 * needs an entry, which setItems supplies.
	 */
	Map checkedStates; //选中的key-value

	public CheckableAdapter(Context context) {
		items = new ArrayList();
		checkedStates = new HashMap();
		
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CheckableViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_checkable, parent, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CheckableViewHolder viewHolder = (CheckableViewHolder) holder;

		viewHolder.icon.setBackgroundDrawable(((ListItem) items.get(position)).icon);
		viewHolder.title.setText(((ListItem) items.get(position)).label);
		// Detaching first keeps setChecked from firing the listener from this holder's previous
		// binding, which would report a toggle the user never made.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		viewHolder.checkBox.setChecked((Boolean) checkedStates.get(Integer.valueOf(position)));
		viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, viewHolder));
		
	}

	public final void setListener(CheckListener listener) {
		this.listener = listener;
	}

	public final void setItems(List items) {
		this.items = items;
        for(int i = 0; i < this.items.size(); ++i) {
            this.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(true));
        }
	}
}
