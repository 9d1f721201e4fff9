/*
 * Runs on the Timer thread of UpdateWidgetService and refreshes the widget's used and free memory
 * texts and progress bar through that service's shared RemoteViews. It also saves used bytes and
 * the used fraction to preferences, where ProcessClearReceiver reads them to animate the bar and
 * work out freed memory.
 */
package com.s8.cleanupwidget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimerTask;

import samsung.galaxys8.launcher.theme.R;

final class WidgetUpdateTask extends TimerTask {
    final UpdateWidgetService service;

    WidgetUpdateTask(UpdateWidgetService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        long totalMem = MemoryUtils.getTotalMemory();
        long usedMem = totalMem - MemoryUtils.getAvailableMemory(this.service.getApplicationContext());
        this.service.widgetViews.setTextViewText(R.id.used_mem, this.service.getString(R.string.used_memory, ByteFormatter.formatSize(usedMem)));
        this.service.widgetViews.setTextViewText(R.id.last_mem, this.service.getString(R.string.free_memory, ByteFormatter.formatSize(MemoryUtils.getAvailableMemory(this.service.getApplicationContext()))));

        SharedPreferences pref = this.service.getApplicationContext().getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        pref.edit().putLong("RemainMemorySize", usedMem).commit();

        // For example, 3 GiB used of 4 GiB total stores 0.75 and sets the bar to 75.
        float percent = ((float) usedMem) / ((float) totalMem);
        pref.edit().putFloat("progress", percent).commit();

        this.service.widgetViews.setOnClickPendingIntent(R.id.fastclean, this.service.clearPendingIntent);
        this.service.widgetViews.setProgressBar(R.id.memory_progress, 100, Math.round(percent * 100.0f), false);

        try {
            // Exceptions are swallowed because an uncaught one would end the Timer thread and
            // every later tick.
            this.service.appWidgetManager.updateAppWidget(this.service.widgetComponent, this.service.widgetViews);
        } catch (Exception e) {
        }
    }
}
