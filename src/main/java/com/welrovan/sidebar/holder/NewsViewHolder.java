/*
 * Finds the row's four views once, at construction, so binding only sets text and images; a cast
 * fails at once if a view has some other type.
 */
package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import samsung.galaxys8.launcher.theme.R;

/**
 * A news row: title, summary, hours-ago label and image.
 */
public class NewsViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView summaryView;
    public TextView timeView;
    public ImageView imageView;
    public View clickTarget;

    public NewsViewHolder(View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.news_title);
        summaryView = (TextView) view.findViewById(R.id.news_summary);
        timeView = (TextView) view.findViewById(R.id.news_time);
        imageView = (ImageView) view.findViewById(R.id.news_image);
        // The whole row, not one of its children, is the click target, so a tap anywhere on it
        // counts.
        clickTarget = view;
    }
}
