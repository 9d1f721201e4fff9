/*
 * Layout resource ids for the sidebar's row kinds, gathered as constants under one class for the
 * adapters in other packages; each value is an id to inflate, not a view.
 */
package com.welrovan.sidebar;

import samsung.galaxys8.launcher.theme.R;

/**
 * The sidebar's row layouts.
 */
public final class SidebarLayouts {
    public static final int toolLayout = R.layout.sidebar_tool;
    public static final int newsItemLayout = R.layout.sidebar_news_item;
    public static final int headerLayout = R.layout.sidebar_header;
    public static final int gridLayout = R.layout.sidebar_grid;
    public static final int searchLayout = R.layout.sidebar_search;
    public static final int appsLayout = R.layout.sidebar_apps;
    public static final int moreLayout = R.layout.sidebar_more;

    private SidebarLayouts() {
    }
}
