/*
 * Launches an app when its cell is tapped, starting the intent carried by the bound BubbleTextView
 * through the adapter's context.
 */
package com.welrovan.sidebar.news;

import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

/**
 * Bound to an app's cell; launches the app.
 */
final class AppClickListener implements View.OnClickListener {
    final AppAdapter adapter;
    final BubbleTextView bubbleTextView;

    AppClickListener(AppAdapter adapter, BubbleTextView bubbleTextView) {
        this.adapter = adapter;
        this.bubbleTextView = bubbleTextView;
    }

    public final void onClick(View view) {
        // The intent is read at click time, so a cell rebound to another app launches the new one.
        adapter.context.startActivity(bubbleTextView.getIntent());
    }
}
