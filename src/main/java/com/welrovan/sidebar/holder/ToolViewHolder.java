/*
 * Caches a grid cell's icon and label views, looked up once per inflated view, so that binding can
 * set them without searching again; the whole cell serves as the click target.
 */
package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import samsung.galaxys8.launcher.theme.R;

/**
 * A cell of the tool and app grid.
 */
public class ToolViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView labelView;
    public View clickTarget;

    public ToolViewHolder(View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, so the inflated layout must
        // define tool_icon and tool_label.
        iconView = (ImageView) view.findViewById(R.id.tool_icon);
        labelView = (TextView) view.findViewById(R.id.tool_label);
        clickTarget = view;
    }
}
