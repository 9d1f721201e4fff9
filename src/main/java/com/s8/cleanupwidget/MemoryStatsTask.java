/*
 * Measures this app's own process memory and the system's available memory on a background thread,
 * then stores both as display strings in preferences under "MemKKUsed" and "MemSysFree". It finds
 * the app's process among the running processes by matching the process name against the package
 * name. It then asks ActivityManager for the memory breakdown of that one pid.
 */
package com.s8.cleanupwidget;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.s8.prefs.PreferenceWriter;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

final class MemoryStatsTask implements Runnable {
    final Context context;

    MemoryStatsTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Debug.MemoryInfo[] memInfoArray;
        String memUsed = "";
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = AndroidProcesses.getRunningAppProcessInfo(this.context);
        if (processes != null) {
            // When the list exists but holds no process named after the package, memUsed is
            // written as null, not as the empty string kept for a null list.
            memUsed = null;
            String packageName = this.context.getPackageName();
            Iterator iterator = processes.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                if (TextUtils.equals(processInfo.processName, packageName)) {
                    memInfoArray = am.getProcessMemoryInfo(new int[]{processInfo.pid});
                    int usedMemory = memInfoArray[0].dalvikPrivateDirty + memInfoArray[0].nativePrivateDirty + memInfoArray[0].otherPrivateDirty;
                    // Debug.MemoryInfo fields are in kB, so totalused is in kB: 3500 kB shifts
                    // right by 10 to 3, giving "3MB", and anything under 1024 kB is shown as
                    // "1MB".
                    long totalused = usedMemory + memInfoArray[0].otherSharedDirty;
                    if (totalused < 1024) {
                        memUsed = "1MB";
                    } else {
                        DecimalFormat df = new DecimalFormat("####");
                        memUsed = df.format(totalused >> 10) + "MB";
                    }
                    break;
                }
            }
        }
        PreferenceWriter.putString(this.context, "MemKKUsed", memUsed);
        PreferenceWriter.putString(this.context, "MemSysFree", ByteFormatter.formatSizeShort(MemoryUtils.getAvailableMemory(this.context)));
    }
}
