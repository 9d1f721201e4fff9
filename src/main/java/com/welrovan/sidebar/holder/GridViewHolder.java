package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import samsung.galaxys8.launcher.theme.R;

/**
 * The row that holds the grid of tools and apps.
 */
public class GridViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView gridView;

    /**
     * The count is the number of cells; the grid sizes itself to them, so it is not kept.
     */
    public GridViewHolder(View view, int count) {
        super(view);
        gridView = (RecyclerView) view.findViewById(R.id.sidebar_grid);
    }
}
