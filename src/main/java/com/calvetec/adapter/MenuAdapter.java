/*
 * Shows a fixed four-entry menu of icon and title rows, built once in the constructor from two
 * parallel resource arrays. Each row's RippleView forwards taps through MenuClickListener to the
 * MenuListener, but only for rows bound after setListener was called, since onBindViewHolder
 * installs the handler only when a listener is present.
 */
package com.calvetec.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calvetec.battery.R;
import com.calvetec.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标按钮菜单的Adapter
 *
 */
public final class MenuAdapter extends RecyclerView.Adapter {
	private Context context;
	private List items;
	MenuListener listener;
	private int[] iconIds;
	private int[] titleIds;
	public MenuAdapter(Context context) {
		super();
		iconIds = new int[]{
			R.drawable.menu_icon_first,
			R.drawable.menu_icon_second,
			R.drawable.menu_icon_third,
			R.drawable.menu_icon_fourth,
		};
		// Must stay as long as iconIds, since the loop below runs over iconIds.length and indexes
		// both arrays with the same i.
		titleIds = new int[]{
			R.string.menu_title_first,
			R.string.menu_title_second,
			R.string.menu_title_third,
			R.string.menu_title_fourth,
		};
		this.context = context;
		if(this.items != null) {
			this.items.clear();
		}
		this.items = new ArrayList();
		// Entry i pairs iconIds[i] with titleIds[i], so the menu order is the array order.
		for(int i = 0; i < iconIds.length; i++){
			MenuItem item = new MenuItem();
			item.setIcon(ContextCompat.getDrawable(context, iconIds[i]));
			item.setTitle(context.getResources().getString(titleIds[i]));
			this.items.add(item);
		}

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MenuViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MenuViewHolder viewHolder = (MenuViewHolder) holder;
        viewHolder.icon.setBackgroundDrawable(((MenuItem) items.get(position)).getIcon());
        viewHolder.title.setText(((MenuItem) items.get(position)).getTitle());
        if(listener != null){
        	viewHolder.ripple.setRippleListener(new MenuClickListener(this, viewHolder));
        }
	}
	
	public void setListener(MenuListener listener) {
		this.listener = listener;
	}
}
