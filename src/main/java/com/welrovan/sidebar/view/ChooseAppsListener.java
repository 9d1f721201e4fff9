package com.welrovan.sidebar.view;

/**
 * Told when the sidebar's header asks to choose apps.
 */
public interface ChooseAppsListener {
    void openChooseApps();
}
