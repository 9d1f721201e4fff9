/*
 * Opens the fourth tools-row item by passing the tools adapter's context to
 * BubbleTextView.openFourthItem.
 */
package com.welrovan.sidebar.news;

import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

final class FourthItemClickListener implements View.OnClickListener {
    final AppAdapter adapter;

    FourthItemClickListener(AppAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        BubbleTextView.openFourthItem(adapter.context);
    }
}
