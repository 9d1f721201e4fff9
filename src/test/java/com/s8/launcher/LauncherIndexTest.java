/*
 * Checks that starting the launcher indexes each launchable app's title into SearchDatabase's
 * keywords table, and that a second start adds no duplicates. Apps are registered with the shadow
 * PackageManager as launcher activities. Each start waits on the launcher's indexThread so the
 * index is complete, and keywords are then read back with a raw query.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import com.s8.search.SearchDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherIndexTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The index is one per process; each test has a new app and its own database file.
        ReflectionHelpers.setStaticField(SearchDatabase.class, "instance", null);
    }

    private void install(String packageName, String title) {
        ResolveInfo info = new ResolveInfo();
        // With no resources to load, the label the package manager returns is this
        // nonLocalizedLabel, which is the title indexed.
        info.nonLocalizedLabel = title;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".MainActivity";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // Registering under ACTION_MAIN with CATEGORY_LAUNCHER makes the app appear among the
        // launchable activities that get indexed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private void startLauncher() throws InterruptedException {
        // setup drives the activity through create, start and resume. Joining indexThread then
        // waits for the background indexing to finish before any query runs.
        Robolectric.buildActivity(Launcher.class).setup().get().indexThread.join();
    }

    private List<String> keywords(String title, String packageName) {
        List<String> keywords = new ArrayList<>();
        // Filtering on both title and package keeps apps that share a title apart.
        Cursor cursor = SearchDatabase.getInstance(app).getReadableDatabase().rawQuery(
                "SELECT keyword FROM keywords WHERE title = ? AND package_name = ?", new String[]{title, packageName});
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        return keywords;
    }

    @Test
    public void startIndexesTheInstalledAppsOnce() throws Exception {
        install("com.photo.editor", "Photo Editor Pro");
        install("com.tencent.mm", "微信");

        startLauncher();
        // The second start must not insert the keywords again, so the lists must match exactly,
        // with no repeats.
        startLauncher();

        // These keywords follow the same rules WordSplitterTest fixes: trailing word runs first,
        // then abbreviated forms.
        assertEquals(Arrays.asList("pro", "editorpro", "photoeditorpro", "epro", "ppro", "peditorpro", "pepro"),
                keywords("Photo Editor Pro", "com.photo.editor"));
        // A title written in another script is expected to yield exactly these three keywords.
        assertEquals(Arrays.asList("xin", "weixin", "wxin"), keywords("微信", "com.tencent.mm"));
    }
}
