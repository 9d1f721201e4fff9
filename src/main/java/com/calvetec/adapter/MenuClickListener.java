/*
 * Tap handler for a menu row's RippleView; it reads the holder's adapter position at tap time and
 * passes it to MenuAdapter's listener.
 */
package com.calvetec.adapter;

import com.calvetec.view.RippleListener;

/**
 * 图标点击事件
 *
 */
final class MenuClickListener implements RippleListener {
	final MenuAdapter adapter;
	final MenuViewHolder holder;

	MenuClickListener(MenuAdapter adapter, MenuViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onRippleClick() {
		int position = holder.getAdapterPosition();
		this.adapter.listener.onItemClick(position);
	}
}
