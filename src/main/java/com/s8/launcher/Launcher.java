package com.s8.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.s8.search.SegmentIndexThread;

import java.util.ArrayList;

/**
 * The home screen: lists the launchable apps and indexes their titles for search.
 */
public class Launcher extends Activity {
    SegmentIndexThread indexThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList apps = new ArrayList();
        for (ResolveInfo info : packageManager.queryIntentActivities(mainIntent, 0)) {
            apps.add(new AppInfoItem(info.loadLabel(packageManager).toString(),
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
        indexThread = new SegmentIndexThread(apps, getApplicationContext());
        indexThread.start();
    }
}
