package com.s8.cleanupwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * The memory-cleanup widget's provider: placing or updating a widget starts the timed refreshes,
 * and removing the last one stops them.
 */
public class CleanupWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        UpdateWidgetService.startWidgetUpdates(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        UpdateWidgetService.stopWidgetUpdates(context);
    }
}
