/*
 * Looks up the header's ChooseAppsView once, at construction, so binding can reuse it; the cast
 * fails if choose_apps is some other type of view.
 */
package com.welrovan.sidebar.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrovan.sidebar.view.ChooseAppsView;

import samsung.galaxys8.launcher.theme.R;

/**
 * The sidebar's header, which opens the app chooser.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public ChooseAppsView chooseAppsView;

    public HeaderViewHolder(View view) {
        super(view);
        chooseAppsView = (ChooseAppsView) view.findViewById(R.id.choose_apps);
    }
}
