/*
 * A started, unbindable service that keeps the cleanup widget current by running WidgetUpdateTask
 * on a Timer, first after 1 s and then every 10 s, until the service is stopped. onCreate builds
 * the widget manager, component, RemoteViews and clear-button PendingIntent, which the task reads
 * through package-private fields, so they are set before the timer is scheduled. The timer and
 * task are static, and onDestroy cancels that timer.
 */
package com.s8.cleanupwidget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.util.Timer;
import java.util.TimerTask;

import samsung.galaxys8.launcher.theme.R;

public class UpdateWidgetService extends Service {
    private static Timer timer;
    private static TimerTask timerTask;
    AppWidgetManager appWidgetManager;
    private Intent clearIntent;
    PendingIntent clearPendingIntent;
    ComponentName widgetComponent;
    RemoteViews widgetViews;

    public static void startWidgetUpdates(Context ctx) {
        ctx.startService(new Intent(ctx, UpdateWidgetService.class));
    }

    public static void stopWidgetUpdates(Context ctx) {
        ctx.stopService(new Intent(ctx, UpdateWidgetService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        this.widgetComponent = new ComponentName(getApplicationContext(), CleanupWidget.class);
        this.widgetViews = new RemoteViews(getApplication().getPackageName(), R.layout.cleaner_widget_base);
        this.clearIntent = new Intent(this, ProcessClearReceiver.class);
        this.clearIntent.setAction("com.s8.cleanupwidget_ProcessClear");
        // The broadcast intent targets ProcessClearReceiver with the ProcessClear action, and
        // WidgetUpdateTask attaches it to the clean button on every tick.
        this.clearPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, this.clearIntent, 0);
        timer = new Timer();
        timerTask = new WidgetUpdateTask(this);
        timer.scheduleAtFixedRate(timerTask, 1000L, 10000L);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        timer = null;
        timerTask = null;
        super.onDestroy();
    }
}
