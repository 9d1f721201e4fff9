/*
 * Click handler that AnimatedAdapter attaches to a row when its clickListener is set; on a click
 * it looks up the holder's adapter position at that moment.
 */
package com.calvetec.adapter;

import android.view.View;

/**
 * 点击事件
 *
 */
final class ItemClickListener implements View.OnClickListener {
	final AnimatedAdapter adapter;
	final AnimatedViewHolder holder;

	ItemClickListener(AnimatedAdapter adapter, AnimatedViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		this.holder.getAdapterPosition();
	}
}
