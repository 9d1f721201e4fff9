/*
 * Handles the widget's clean button. It pauses the periodic widget updates, starts
 * ProcessClearTask on its own thread, and animates the memory bar from its last stored value down
 * to zero and back up to current usage. It then restores updates and shows how much memory was
 * freed. WidgetUpdateTask writes the stored "progress" fraction and "RemainMemorySize" byte count
 * on each tick, so the toast compares usage now against the last tick before the click.
 */
package com.s8.cleanupwidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import samsung.galaxys8.launcher.theme.R;

public class ProcessClearReceiver extends BroadcastReceiver {
    private RemoteViews remoteViews;
    private ComponentName widgetName;
    private AppWidgetManager widgetManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stopping the service cancels its Timer, so its ticks do not overwrite the animation
        // frames; the service is started again at the end.
        context.stopService(new Intent(context, UpdateWidgetService.class));
        new Thread(new ProcessClearTask(this, context)).start();
        this.widgetName = new ComponentName(context, CleanupWidget.class);
        this.widgetManager = AppWidgetManager.getInstance(context);
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.cleaner_widget_base);

        SharedPreferences pref = context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
        // The stored fraction becomes a 0–100 bar value: 0.634 rounds to 63, giving 64 frames of
        // 20 ms each on the way down.
        int progressValue = Math.round(pref.getFloat("progress", 0.0f) * 100.0f);

        // The frames are drawn on their own thread, so their sleeps do not hold the main thread;
        // the broadcast stays pending until the texts and toast are shown on the main thread.
        final PendingResult pendingResult = goAsync();
        // The worker thread uses this receiver's remoteViews, widgetName and widgetManager fields,
        // which onReceive sets before starting it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Animate the progress bar down to zero
                for (int i = progressValue; i >= 0; i--) {
                    remoteViews.setProgressBar(R.id.memory_progress, 100, i, false);
                    widgetManager.updateAppWidget(widgetName, remoteViews);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Used fraction = (total - available) / total: 3 GiB used of 4 GiB gives 0.75, so
                // the bar climbs through 76 frames to 75.
                long totalMemory = MemoryUtils.getTotalMemory();
                float percentToUse = ((float) (totalMemory - MemoryUtils.getAvailableMemory(context))) / ((float) totalMemory);

                // Animate the progress bar back up to the current usage
                for (int i = 0; i <= Math.round(percentToUse * 100.0f); i++) {
                    remoteViews.setProgressBar(R.id.memory_progress, 100, i, false);
                    widgetManager.updateAppWidget(widgetName, remoteViews);
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startService(new Intent(context, UpdateWidgetService.class));
                        remoteViews.setTextViewText(R.id.used_mem, context.getString(R.string.used_memory, ByteFormatter.formatSize(MemoryUtils.getTotalMemory() - MemoryUtils.getAvailableMemory(context))));
                        remoteViews.setTextViewText(R.id.last_mem, context.getString(R.string.free_memory, ByteFormatter.formatSize(MemoryUtils.getAvailableMemory(context))));

                        SharedPreferences pref2 = context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
                        float usedMB = (MemoryUtils.getTotalMemory() - MemoryUtils.getAvailableMemory(context)) >> 20;
                        // Megabytes freed since the last recorded usage
                        int remainSize = (int) ((pref2.getLong("RemainMemorySize", 0) >> 20) - usedMB);
                        if (remainSize <= 0) {
                            Toast.makeText(context, R.string.memory_already_clean, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, context.getString(R.string.memory_freed, remainSize), Toast.LENGTH_SHORT).show();
                        }

                        widgetManager.updateAppWidget(widgetName, remoteViews);
                        // The pending result is finished last, so the broadcast ends only after
                        // the final widget update.
                        pendingResult.finish();
                    }
                });
            }
        }).start();
    }
}
