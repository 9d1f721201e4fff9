/*
 * Opens ChooseAppsActivity with an explicit intent, started from the sidebar adapter's context,
 * when the header's choose-apps view reports a request.
 */
package com.welrovan.sidebar.news;

import android.content.Intent;

import com.welrovan.sidebar.ChooseAppsActivity;
import com.welrovan.sidebar.view.ChooseAppsListener;

final class ChooseAppsClickListener implements ChooseAppsListener {
    final SidebarAdapter adapter;

    ChooseAppsClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void openChooseApps() {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ChooseAppsActivity.class);
        adapter.context.startActivity(intent);
    }
}
