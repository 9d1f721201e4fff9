/*
 * One process-wide SQLite helper over search.db, with a single table of title, package name and
 * keyword text columns. Each addKeyword call inserts a new row without checking for an existing
 * one, so indexing the same app twice stores its rows twice. isPopulated reports whether any row
 * exists.
 */
package com.s8.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app search index: one row per keyword of an app's title.
 */
public final class SearchDatabase extends SQLiteOpenHelper {
    static final String TABLE = "keywords";
    private static SearchDatabase instance;

    private SearchDatabase(Context context) {
        super(context, "search.db", null, 1);
    }

    public static synchronized SearchDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept because the instance lives as long as the process.
            instance = new SearchDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (title TEXT, package_name TEXT, keyword TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addKeyword(String title, String packageName, String keyword) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("package_name", packageName);
        values.put("keyword", keyword);
        getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isPopulated() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) > 0;
    }
}
