/*
 * Fills the search keyword database from a list of apps on its own thread. Each app title is
 * converted by TextConverter and expanded by WordSplitter into token combinations. Each
 * combination is then stored with the title and package name.
 */
package com.s8.search;

import android.content.Context;

import com.s8.launcher.AppInfoItem;
import com.s8.launcher.util.TextConverter;

import java.util.ArrayList;

public final class SegmentIndexThread extends Thread {
    private ArrayList items;
    private Context context;

    public SegmentIndexThread(ArrayList appList, Context ctx) {
        this.items = appList;
        this.context = ctx;
    }

    @Override
    public final void run() {
        super.run();
        // The populated check runs once before the loop, so a database that is already populated
        // gets no new keywords.
        if (!SearchDatabase.getInstance(context).isPopulated()) {
            for (int i = 0; i < items.size(); i++) {
                AppInfoItem appItem = (AppInfoItem) items.get(i);
                ArrayList combos = WordSplitter.buildCombinations(TextConverter.getInstance().convert((String) appItem.title));
                for (int j = 0; j < combos.size(); j++) {
                    SearchDatabase.getInstance(context).addKeyword(appItem.title.toString(), appItem.componentName.getPackageName(), (String) combos.get(j));
                }
            }
        }
    }
}
