/*
 * A ViewHolder that keeps nothing but the row's view, reachable as itemView.
 */
package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The sidebar's apps row.
 */
public class AppsViewHolder extends RecyclerView.ViewHolder {

    public AppsViewHolder(View view) {
        super(view);
    }
}
