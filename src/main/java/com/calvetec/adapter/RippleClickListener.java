/*
 * Tap handler for a rounded image card's RippleView; it reads the holder's adapter position at tap
 * time and hands it to RoundedImageAdapter's listener, doing nothing while none is set.
 */
package com.calvetec.adapter;

import com.calvetec.view.RippleListener;

/**
 * 圆角图片卡片点击事件
 *
 */
final class RippleClickListener implements RippleListener {
	final RoundedImageAdapter adapter;
	final RippleViewHolder holder;

	RippleClickListener(RoundedImageAdapter adapter, RippleViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onRippleClick() {
		int position = holder.getAdapterPosition();
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position);
		}
	}
}
