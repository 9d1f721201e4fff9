/*
 * Starts MoreNewsActivity from the application context at page 1 when the more row is clicked. The
 * device locale's country, lowercased ("US" becomes "us"), goes into a Bundle under the key
 * country. That Bundle is added as an extra whose name is the package name plus ".country".
 */
package com.welrovan.sidebar.news;

import android.content.Intent;
import android.os.Bundle;

import com.example.search.MoreNewsActivity;
import com.example.search.view.RippleClickListener;
import com.example.search.view.RippleView;

final class MoreNewsClickListener implements RippleClickListener {
    final SidebarAdapter adapter;

    MoreNewsClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onMoreNewsClicked(RippleView rippleView) {
        Intent intent = new Intent(adapter.context.getApplicationContext(), MoreNewsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("country", adapter.context.getResources().getConfiguration().locale.getCountry().toLowerCase());
        intent.putExtra(adapter.context.getPackageName() + ".country", bundle);
        intent.putExtra(adapter.context.getPackageName() + ".page", 1);
        adapter.context.startActivity(intent);
    }
}
