/*
 * Makes the sidebar header clickable and forwards each tap, after the normal click handling, to
 * whichever ChooseAppsListener is set.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The sidebar's header; a tap asks its ChooseAppsListener to open the app chooser.
 */
public class ChooseAppsView extends TextView {
    private ChooseAppsListener listener;

    public ChooseAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnChooseAppsListener(ChooseAppsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Calling super first keeps any OnClickListener and accessibility events firing; its
        // result is ignored and the click always counts as handled.
        super.performClick();
        if (listener != null) {
            listener.openChooseApps();
        }
        return true;
    }
}
