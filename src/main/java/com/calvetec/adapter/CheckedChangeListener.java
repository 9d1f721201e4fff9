package com.calvetec.adapter;

import android.widget.CompoundButton;

/**
 * 选中状态变化事件
 *
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final CheckableAdapter adapter;
	final CheckableViewHolder holder;

	CheckedChangeListener(CheckableAdapter adapter, CheckableViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int position = this.holder.getAdapterPosition();
		if (this.adapter.listener != null) {
			this.adapter.listener.onItemChecked(position, isChecked);
		}
		// The state is stored after any listener is told, so a rebound row keeps it.
		this.adapter.checkedStates.put(Integer.valueOf(position), Boolean.valueOf(isChecked));
	}
}
