/*
 * Inflates the sidebar layout and points its RecyclerView at a SidebarAdapter that combines the
 * grid of tools and apps with the news. newsItems starts empty and is the same list handed to both
 * news adapters. apps is the one list the grid adapter shows, so loadApps refills it in place and
 * refreshApps makes the grid redraw. At the end of the constructor, NewsFetchTask is given this
 * view and the feed URL.
 */
package com.welrovan.sidebar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.s8.launcher.Launcher;
import com.welrovan.sidebar.news.AppAdapter;
import com.welrovan.sidebar.news.NewsCollectionAdapter;
import com.welrovan.sidebar.news.SidebarAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import samsung.galaxys8.launcher.theme.R;

/**
 * The sidebar: tools, chosen apps and news in one vertical list, with a progress view while the
 * news loads from the feed set in the "news_url" preference.
 */
public class SidebarContainerView extends FrameLayout {
    /**
     * These are package-visible so that other classes in this package can reach them;
     * RefreshTimer's onFinish hides progressView.
     */
    Bundle arguments;
    CountDownTimer refreshTimer;
    View progressView;
    List newsItems;
    SidebarAdapter sidebarAdapter;
    private final List apps = new ArrayList();
    private final AppAdapter appAdapter;

    public SidebarContainerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.sidebar_container, this, true);
        progressView = findViewById(R.id.sidebar_progress);
        arguments = new Bundle();
        // The locale's country, lower-cased (for example "us" for en_US), selects the feed's array
        // and matches the lower-case keys NewsParser reads.
        String country = getResources().getConfiguration().locale.getCountry().toLowerCase();
        arguments.putString("country", country);
        newsItems = new ArrayList();
        // apps is filled before the adapters are built, so the grid has its cells when the list is
        // first set.
        loadApps();
        appAdapter = new AppAdapter(context, apps);
        sidebarAdapter = new SidebarAdapter(context, appAdapter, new NewsCollectionAdapter(context, newsItems, country),
                newsItems, apps, country);
        RecyclerView list = (RecyclerView) findViewById(R.id.sidebar_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(sidebarAdapter);
        refreshTimer = new RefreshTimer(this);
        // A URL stored under news_url is used first; without one, the URL from the string
        // resources is used.
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString("news_url",
                context.getString(R.string.news_url));
        new NewsFetchTask(this).execute(new String[]{url});
    }

    private BubbleTextView tool(int label, int icon) {
        return new BubbleTextView(getContext(), getContext().getString(label), getContext().getResources().getDrawable(icon), null);
    }

    /**
     * Fills the grid: the five tools, then one cell per app chosen in ChooseAppsActivity.
     */
    private void loadApps() {
        // Clearing first keeps repeated refreshApps calls from stacking duplicate cells.
        apps.clear();
        // The five tools always take positions 0 to 4 ahead of the apps; the first two cells both
        // start with the flash-off image.
        apps.add(tool(R.string.tool_flashlight, SidebarResources.flashOffIcon));
        apps.add(tool(R.string.tool_flash_off, SidebarResources.flashOffIcon));
        apps.add(tool(R.string.tool_camera, R.drawable.tool_camera));
        apps.add(tool(R.string.tool_settings, R.drawable.tool_settings));
        apps.add(tool(R.string.tool_wifi, R.drawable.tool_wifi));
        PackageManager packageManager = getContext().getPackageManager();
        Set chosen = ChooseAppsActivity.getChosenApps(getContext());
        // Apps follow the package manager's query order, not the order in which they were chosen;
        // a chosen app that is no longer installed matches no result and is skipped.
        for (ResolveInfo info : Launcher.queryLaunchableApps(packageManager)) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            if (chosen.contains(component.flattenToString())) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                apps.add(new BubbleTextView(getContext(), info.loadLabel(packageManager), info.loadIcon(packageManager), intent));
            }
        }
    }

    /**
     * Shows the apps chosen since the sidebar was last shown.
     */
    public void refreshApps() {
        loadApps();
        appAdapter.notifyDataSetChanged();
    }
}
