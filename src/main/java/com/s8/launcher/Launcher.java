/*
 * The home activity. onCreate shows a SidebarContainerView, wraps each launchable app's label and
 * component in an AppInfoItem, and starts a SegmentIndexThread over that list, so indexing runs
 * off the main thread. onRestart rebuilds the sidebar's grid, so apps ticked in the chooser appear
 * on return.
 */
package com.s8.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.s8.search.SegmentIndexThread;
import com.welrovan.sidebar.SidebarContainerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: shows the sidebar, and indexes the launchable apps' titles for search.
 */
public class Launcher extends Activity {
    SegmentIndexThread indexThread;
    private SidebarContainerView sidebar;

    /**
     * The apps that the home screen can launch.
     */
    public static List<ResolveInfo> queryLaunchableApps(PackageManager packageManager) {
        // The MAIN plus LAUNCHER query lists the activities that have app-drawer entries;
        // ChooseAppsActivity and the sidebar reuse it so that their lists agree.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return packageManager.queryIntentActivities(mainIntent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sidebar = new SidebarContainerView(this);
        setContentView(sidebar);
        PackageManager packageManager = getPackageManager();
        ArrayList apps = new ArrayList();
        for (ResolveInfo info : queryLaunchableApps(packageManager)) {
            apps.add(new AppInfoItem(info.loadLabel(packageManager).toString(),
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
        indexThread = new SegmentIndexThread(apps, getApplicationContext());
        indexThread.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sidebar.refreshApps();
    }
}
