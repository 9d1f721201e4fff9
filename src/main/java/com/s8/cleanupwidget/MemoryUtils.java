/*
 * Static memory helpers for the cleanup widget: total RAM from /proc/meminfo, available RAM from
 * ActivityManager, and a pass that asks the system to kill background processes of other apps.
 * startCleanupTask only starts MemoryStatsTask on a new thread, and that task records memory
 * figures rather than killing anything.
 */
package com.s8.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.reporting.core.ErrorReporter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public final class MemoryUtils {
    public static long getTotalMemory() {
        long totalMemorySize = 0;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String[] split = bufferedReader.readLine().split("\\s+");
            for (int i = 0; i < split.length; i++) {
                new StringBuilder().append(split[i]).append("\t");
            }
            // First line is MemTotal in kB
            totalMemorySize = Integer.valueOf(split[1]).intValue() * 1024L;
            bufferedReader.close();
            return totalMemorySize;
        } catch (IOException e) {
            return totalMemorySize;
        }
    }

    public static void killBackgroundApps(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> appProcessList = AndroidProcesses.getRunningAppProcessInfo(context);
        // A null process list is reported and nothing is killed, not even in the service pass.
        if (appProcessList == null) {
            ErrorReporter.reportError(context, "getRunningAppProcesses = null");
            return;
        }
        // Processes whose name starts with this app's package name are skipped, so its own main
        // process and sub-processes are not targeted.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessList) {
            if (!appProcessInfo.processName.startsWith(context.getPackageName()) && appProcessInfo.pkgList != null) {
                if (appProcessInfo.pkgList.length == 0) {
                    // With no package list, the process is killed by its process name instead.
                    activityManager.killBackgroundProcesses(appProcessInfo.processName);
                } else {
                    for (String packageName : appProcessInfo.pkgList) {
                        if (packageName != null) {
                            boolean killable;
                            try {
                                killable = isKillable(packageManager.getApplicationInfo(packageName, 0));
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                // An unknown package is treated as killable here, while the
                                // service pass below treats the same case as not killable.
                                killable = true;
                            }
                            if (killable) {
                                activityManager.killBackgroundProcesses(packageName);
                            }
                        }
                    }
                }
            }
        }
        // The second pass, on API 23 and later, covers up to 64 running services and kills their
        // packages when isKillable allows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices(64);
            if (serviceInfoList != null) {
                for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceInfoList) {
                    if (runningServiceInfo.service != null) {
                        String packageName = runningServiceInfo.service.getPackageName();
                        if (!packageName.startsWith(context.getPackageName())) {
                            boolean killable;
                            try {
                                killable = isKillable(packageManager.getApplicationInfo(runningServiceInfo.service.getPackageName(), 0));
                            } catch (PackageManager.NameNotFoundException e2) {
                                e2.printStackTrace();
                                killable = false;
                            }
                            if (killable) {
                                activityManager.killBackgroundProcesses(packageName);
                            }
                        }
                    }
                }
            }
        }
    }

    // Updated system apps and non-system apps may be killed
    private static boolean isKillable(ApplicationInfo appInfo) {
        // A system app with no updates returns false, and any app without FLAG_SYSTEM returns true
        // whatever the other flag is.
        return (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes, the same unit as getTotalMemory, so the two can be subtracted.
        return memoryInfo.availMem;
    }

    public static void startCleanupTask(Context context) {
        new Thread(new MemoryStatsTask(context)).start();
    }
}
