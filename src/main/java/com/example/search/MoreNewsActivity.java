/*
 * Builds its screen in code. It reads the country from the intent's bundle extra, parses that
 * country's items out of the saved News.txt feed, and shows them in a vertical RecyclerView.
 */
package com.example.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.search.util.FileStorage;
import com.example.search.util.NewsParser;
import com.welrovan.sidebar.news.NewsCollectionAdapter;

/**
 * Lists all of the saved feed's items for the country given in the "<package>.country" bundle.
 */
public class MoreNewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(getPackageName() + ".country");
        // A missing bundle leaves the country null, and that null is passed on to the parser and
        // the adapter as it is.
        String country = bundle == null ? null : bundle.getString("country");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A missing News.txt reads as empty text, which the parser turns into an empty list rather
        // than an error.
        list.setAdapter(new NewsCollectionAdapter(this, NewsParser.parse(FileStorage.read("News.txt"), country), country));
        setContentView(list);
    }
}
