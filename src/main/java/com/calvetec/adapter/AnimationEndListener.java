/*
 * AnimatedAdapter adds one instance per animated position to its shared AnimatorSet, so every
 * instance receives the set's single end or cancel event; on cancel only the last position's
 * instance reports.
 */
package com.calvetec.adapter;

import android.animation.Animator;

/**
 * 动画结束
 *
 */
final class AnimationEndListener implements Animator.AnimatorListener {
	final AnimatedAdapter adapter;
	final int position;

	AnimationEndListener(AnimatedAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		if (this.position == this.adapter.items.size() - 1 && this.adapter.itemListener != null) {
			this.adapter.itemListener.onItemsAnimated();
		}
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// Reports for position 3 or higher, or for the last item: with 2 items, position 1 reports
		// and position 0 returns. Clearing itemListener makes later instances return, so the
		// listener hears once.
		if ((this.position < 3 && this.position != this.adapter.items.size() - 1) || this.adapter.itemListener == null) {
			return;
		}
		this.adapter.itemListener.onItemsAnimated();
		this.adapter.itemListener = null;
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}
}
