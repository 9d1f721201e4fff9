/*
 * Holds the view of the sidebar's search row and keeps no references to its child views.
 */
package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The sidebar's search row.
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {

    public SearchViewHolder(View view) {
        super(view);
    }
}
