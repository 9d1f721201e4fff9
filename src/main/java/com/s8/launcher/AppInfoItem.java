package com.s8.launcher;

import android.content.ComponentName;

/**
 * An installed app as the launcher lists it.
 */
public class AppInfoItem {
    public CharSequence title;
    public ComponentName componentName;

    public AppInfoItem(CharSequence title, ComponentName componentName) {
        this.title = title;
        this.componentName = componentName;
    }
}
