/*
 * Drawable resource ids for the flashlight tool's on and off icons and for the news placeholder
 * image.
 */
package com.welrovan.sidebar;

import samsung.galaxys8.launcher.theme.R;

/**
 * The sidebar's images.
 */
public final class SidebarResources {
    public static final int flashOnIcon = R.drawable.tool_flash_on;
    public static final int flashOffIcon = R.drawable.tool_flash_off;
    public static final int placeholderImage = R.drawable.news_placeholder;

    private SidebarResources() {
    }
}
