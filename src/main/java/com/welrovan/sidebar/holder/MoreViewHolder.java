/*
 * Looks up the more_news row once, typed as the com.example.search RippleView, so a
 * RippleClickListener can be attached when the row is bound.
 */
package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.search.view.RippleView;

import samsung.galaxys8.launcher.theme.R;

/**
 * The last row, which opens more news.
 */
public class MoreViewHolder extends RecyclerView.ViewHolder {
    public RippleView moreNewsView;

    public MoreViewHolder(View view) {
        super(view);
        moreNewsView = (RippleView) view.findViewById(R.id.more_news);
    }
}
