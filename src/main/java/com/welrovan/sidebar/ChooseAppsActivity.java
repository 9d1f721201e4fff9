/*
 * Lists every launchable app with a checkbox and stores the ticked apps, as flattened component
 * names, in the sidebar_apps preferences under chosen. components holds the names in the same
 * order as the labels, so a list position maps straight to its app. Each tap rereads the stored
 * set, adds or removes that one app and commits, so every change is saved at once.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.launcher.Launcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the launchable apps; ticking one adds it to the sidebar's grid, unticking removes it.
 */
public class ChooseAppsActivity extends Activity implements AdapterView.OnItemClickListener {
    private static final String PREFS = "sidebar_apps";
    private static final String CHOSEN = "chosen";
    private final List<String> components = new ArrayList<>();

    /**
     * The chosen apps' flattened component names.
     */
    public static Set<String> getChosenApps(Context context) {
        // Returns a copy, because the set that getStringSet returns must not be modified and
        // callers add to and remove from the result.
        return new HashSet<>(context.getSharedPreferences(PREFS, 0).getStringSet(CHOSEN, new HashSet<String>()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        List<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : Launcher.queryLaunchableApps(packageManager)) {
            labels.add(info.loadLabel(packageManager));
            components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString());
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        Set<String> chosen = getChosenApps(this);
        for (int i = 0; i < components.size(); i++) {
            // Ticks are restored from the stored set; a stored app that is no longer installed has
            // no row and stays in the set.
            list.setItemChecked(i, chosen.contains(components.get(i)));
        }
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Set<String> chosen = getChosenApps(this);
        // The ListView toggles the row before onItemClick runs, so isItemChecked gives the new
        // state.
        if (((ListView) parent).isItemChecked(position)) {
            chosen.add(components.get(position));
        } else {
            chosen.remove(components.get(position));
        }
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, 0).edit();
        editor.putStringSet(CHOSEN, chosen).commit();
    }
}
