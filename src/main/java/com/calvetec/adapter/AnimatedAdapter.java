/*
 * Binds each ListItem's icon and label into item_animated rows and, on the first bind of each
 * position, queues a staggered slide-left animation into one shared AnimatorSet. Nothing moves
 * until startAnimations runs that set, so the rows bound before that call animate together in
 * position order. Every queued animation also registers an AnimationEndListener for its position,
 * which reads items and itemListener to tell the listener when the set finishes.
 */
package com.calvetec.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.calvetec.battery.R;
import com.calvetec.model.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画缓慢移动的Adapter
 *
 */
public final class AnimatedAdapter extends RecyclerView.Adapter {
	private Context context;
	List items;
	/**
	 * Positions already queued for animation; a row rebound after recycling is not queued a second
	 * time.
	 */
	private List animatedPositions;
	private int slide_distance;
	private ClickListener clickListener;
	ItemListener itemListener;
	private AnimatorSet animatorSet;

	public AnimatedAdapter(Context context, int slide_distance) {
		items = new ArrayList<>();
		animatedPositions = new ArrayList<>();
		animatorSet = new AnimatorSet();

		this.context = context;
		this.slide_distance = slide_distance;
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AnimatedViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_animated, parent, false));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		AnimatedViewHolder viewHolder = (AnimatedViewHolder) holder;
		viewHolder.icon.setBackgroundDrawable(((ListItem) items.get(position)).icon);
		viewHolder.title.setText(((ListItem) items.get(position)).label);

		if (!animatedPositions.contains(position)) {
			animatedPositions.add(position);

			// 缓慢移动
			ObjectAnimator anim = ObjectAnimator.ofFloat(viewHolder.itemView, View.TRANSLATION_X, 0, -this.slide_distance);
			anim.setInterpolator(new AccelerateInterpolator());
			// Staggers rows by position: row 3 waits 150 ms after the set starts and, lasting 100
			// ms, ends at 250 ms.
			anim.setStartDelay(position * 50);
			anim.setDuration(100);
			this.animatorSet.play(anim);
			this.animatorSet.addListener(new AnimationEndListener(this, position)); // 监听动画结束，一次添加会有重复
		}

		// Rows get a click handler only if clickListener is non-null when they are bound.
		if (this.clickListener != null) {
			viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
		}
	}

	public final void setItemListener(ItemListener listener) {
		this.itemListener = listener;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final void startAnimations() {
		if (this.animatorSet != null) {
			this.animatorSet.start();
		}
	}
}
