/*
 * Opens the second tools-row item by passing the tools adapter's context to
 * BubbleTextView.openSecondItem.
 */
package com.welrovan.sidebar.news;

import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

final class SecondItemClickListener implements View.OnClickListener {
    final AppAdapter adapter;

    SecondItemClickListener(AppAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        BubbleTextView.openSecondItem(adapter.context);
    }
}
