package com.welrovan.sidebar;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Runs while the news loads; when it runs out it hides the sidebar's progress.
 */
final class RefreshTimer extends CountDownTimer {
    final SidebarContainerView container;

    RefreshTimer(SidebarContainerView container) {
        super(20000, 1000);
        this.container = container;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        container.progressView.setVisibility(View.GONE);
    }
}
