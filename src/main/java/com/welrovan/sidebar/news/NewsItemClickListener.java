/*
 * Opens a news row's link in whatever app handles ACTION_VIEW for it. The index is position - 4
 * because four fixed rows come before the news rows in SidebarAdapter, so position 4 opens the
 * first item. Failures while starting are printed and swallowed.
 */
package com.welrovan.sidebar.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.search.model.NewsItem;

final class NewsItemClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;
    final int position;

    NewsItemClickListener(SidebarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View view) {
        String link = ((NewsItem) adapter.news.get(position - 4)).getLink();
        Context context = adapter.context;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
