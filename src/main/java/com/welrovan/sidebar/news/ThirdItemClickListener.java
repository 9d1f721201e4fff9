/*
 * Opens the third tools-row item by passing the tools adapter's context to
 * BubbleTextView.openThirdItem.
 */
package com.welrovan.sidebar.news;

import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

final class ThirdItemClickListener implements View.OnClickListener {
    final AppAdapter adapter;

    ThirdItemClickListener(AppAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        BubbleTextView.openThirdItem(adapter.context);
    }
}
