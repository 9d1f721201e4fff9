/*
 * String resource id for the flashlight-not-supported message; resolve it with getString.
 */
package com.welrovan.sidebar;

import samsung.galaxys8.launcher.theme.R;

/**
 * The sidebar's messages.
 */
public final class SidebarStrings {
    public static final int flashlightNotSupported = R.string.flashlight_not_supported;

    private SidebarStrings() {
    }
}
