/*
 * Robolectric tests for the memory-cleanup home-screen widget. They place the widget through
 * WidgetHost, refresh it with UpdateWidgetService and WidgetUpdateTask, tap its clean button, send
 * the clear broadcast and run the cleanup task directly. Memory and running services are faked
 * through the shadow ActivityManager. Results are read from the widget's views, its preference
 * file, the default preferences and toasts. Cleaning runs on other threads, so the tests poll in
 * bounded loops with sleeps before asserting.
 */
package com.s8.cleanupwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

import samsung.galaxys8.launcher.theme.R;

@RunWith(RobolectricTestRunner.class)
public class CleanupWidgetTest {
    /**
     * One megabyte as 1 << 20, that is 1,048,576 bytes.
     */
    private static final long MB = 1 << 20;
    private Application app;
    private ShadowActivityManager activityManager;
    private SharedPreferences widgetPrefs;
    /**
     * Kept so that tearDown can destroy the service a placed widget started.
     */
    private ServiceController<UpdateWidgetService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activityManager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        // Mode 0 is MODE_PRIVATE; this is the file the widget writes its figures to.
        widgetPrefs = app.getSharedPreferences("cleanup_widget_pref", 0);
    }

    @After
    public void tearDown() {
        // Only tests that placed the widget have built a service.
        if (service != null) {
            service.destroy();
        }
    }

    private void setAvailableMemory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Only availMem is faked; the tests take the total from MemoryUtils.getTotalMemory.
        info.availMem = bytes;
        activityManager.setMemoryInfo(info);
    }

    /** Places the widget, starts the service it asks for and lets one refresh run. */
    private View placeWidgetAndRefresh() {
        // connect installs the forwarding service before the widget is created, so provider-wide
        // updates sent after this reach the placed widget.
        AppWidgetManager manager = WidgetHost.connect(app);
        int widgetId = shadowOf(manager).createWidget(CleanupWidget.class, R.layout.cleaner_widget_base);
        // Placing the widget must already have started UpdateWidgetService, and that same intent
        // is used to build the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(UpdateWidgetService.class, started).create();
        // Runs one refresh synchronously on the test thread.
        new WidgetUpdateTask(service.get()).run();
        // Returns the view inflated from the RemoteViews the placed widget last received.
        return shadowOf(manager).getViewFor(widgetId);
    }

    @Test
    public void placedWidgetShowsMemoryFiguresAfterARefresh() {
        long total = MemoryUtils.getTotalMemory();
        // With a quarter of memory free, three quarters counts as used.
        long free = total / 4;
        setAvailableMemory(free);

        View widget = placeWidgetAndRefresh();

        long used = total - free;
        assertEquals(app.getString(R.string.used_memory, ByteFormatter.formatSize(used)),
                ((TextView) widget.findViewById(R.id.used_mem)).getText().toString());
        assertEquals(app.getString(R.string.free_memory, ByteFormatter.formatSize(free)),
                ((TextView) widget.findViewById(R.id.last_mem)).getText().toString());
        // (total - total/4) / total is 0.75, shown as 75 on the bar and stored as 0.75 under
        // "progress"; the float tolerance absorbs integer rounding of total/4.
        assertEquals(75, ((ProgressBar) widget.findViewById(R.id.memory_progress)).getProgress());
        // The used byte count, not the free one, is what the refresh stores under
        // RemainMemorySize.
        assertEquals(used, widgetPrefs.getLong("RemainMemorySize", -1));
        assertEquals(0.75f, widgetPrefs.getFloat("progress", -1), 0.001f);
    }

    /**
     * Builds an installable package whose ApplicationInfo flags decide whether it counts as a
     * system app, as with FLAG_SYSTEM.
     */
    private static PackageInfo app(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        return info;
    }

    private static ActivityManager.RunningServiceInfo runningService(String packageName) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        // The service's component is the package name plus ".SyncService", so it can be traced
        // back to its package.
        info.service = new ComponentName(packageName, packageName + ".SyncService");
        return info;
    }

    @Test
    public void tapKillsOnlyAnotherAppsServiceAndToastsTheMegabytesFreed() throws Exception {
        shadowOf(app.getPackageManager()).installPackage(app("com.other.app", 0));
        shadowOf(app.getPackageManager()).installPackage(app("com.vendor.system", ApplicationInfo.FLAG_SYSTEM));
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        services.add(runningService("com.other.app"));
        services.add(runningService("com.vendor.system"));
        // The third running service belongs to the app under test.
        services.add(runningService(app.getPackageName()));
        activityManager.setServices(services);
        // All memory free keeps the bar's animation short.
        setAvailableMemory(MemoryUtils.getTotalMemory());
        View widget = placeWidgetAndRefresh();
        // Written after the refresh, which would otherwise overwrite it; 300 * MB is what the
        // toast must report as 300 megabytes freed.
        widgetPrefs.edit().putLong("RemainMemorySize", 300 * MB).commit();

        widget.findViewById(R.id.fastclean).performClick();
        // Runs the click handling that was queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // The clean runs on its own thread; the system app and this app come after the other app.
        for (int i = 0; i < 100 && activityManager.getBackgroundPackage() == null; i++) {
            // Waits up to 100 × 50 ms, that is 5 seconds, for the first service kill.
            Thread.sleep(50);
        }
        // The extra wait lets any kill of the system app or of this app replace the recorded
        // background package before the assertion.
        Thread.sleep(200);
        assertEquals("com.other.app", activityManager.getBackgroundPackage());
        assertEquals(app.getString(R.string.memory_freed, 300), WidgetHost.awaitToast());
    }

    @Test
    public void clearWithNothingStoredToastsThePlainMessageWithoutHoldingTheMainThread() throws Exception {
        setAvailableMemory(MemoryUtils.getTotalMemory());
        // A full bar is 101 frames of 20 ms on the way down.
        widgetPrefs.edit().putFloat("progress", 1.0f).commit();

        long start = System.currentTimeMillis();
        // setPackage limits the broadcast to this app's own receiver.
        app.sendBroadcast(new Intent("com.s8.cleanupwidget_ProcessClear").setPackage(app.getPackageName()));
        // Delivers the broadcast to the receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Going down from a full bar takes 101 × 20 ms, about 2 seconds, so finishing in under 1
        // second shows the animation is not run on the calling thread.
        assertTrue(System.currentTimeMillis() - start < 1000);
        // RemainMemorySize was never stored, which selects the plain message instead of a megabyte
        // count.
        assertEquals(app.getString(R.string.memory_already_clean), WidgetHost.awaitToast());
    }

    @Test
    public void cleanupTaskRecordsMemoryFigures() throws Exception {
        // 512 MB available is expected back as the text "512.0MB".
        setAvailableMemory(512 * MB);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // The cleanup task writes its figures from another thread, so this polls for up to 5
        // seconds until MemSysFree appears.
        MemoryUtils.startCleanupTask(app);
        for (int i = 0; i < 100 && !prefs.contains("MemSysFree"); i++) {
            Thread.sleep(50);
        }

        assertEquals("512.0MB", prefs.getString("MemSysFree", null));
        // None of the host's processes bears this app's name, so no figure of its own is stored.
        assertNull(prefs.getString("MemKKUsed", null));
    }
}
