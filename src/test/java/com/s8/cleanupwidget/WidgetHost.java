package com.s8.cleanupwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.widget.RemoteViews;

import com.android.internal.appwidget.IAppWidgetService;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * The home screen's part: Robolectric's AppWidgetManager drops updates sent to a provider, so this
 * hands them to every placed widget of that provider, as a launcher does.
 */
public final class WidgetHost {

    private WidgetHost() {
    }

    public static AppWidgetManager connect(Context context) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        Object service = Proxy.newProxyInstance(IAppWidgetService.class.getClassLoader(),
                new Class[]{IAppWidgetService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                    }
                    return null;
                });
        ReflectionHelpers.setField(manager, "mService", service);
        return manager;
    }

    /** The clean's bar is animated off the main thread, whose looper then shows the toast. */
    public static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
