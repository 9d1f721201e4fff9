package com.example.search.util;

import com.example.search.model.NewsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the news feed: a JSON object with one array of items per lower-case country code, each item
 * with title, description, time, image (left out when there is none) and link.
 */
public final class NewsParser {

    private NewsParser() {
    }

    /**
     * The country's items; an unknown country or unreadable text gives an empty list.
     */
    public static List parse(String text, String country) {
        List items = new ArrayList();
        try {
            JSONArray array = new JSONObject(text).optJSONArray(country);
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(new NewsItem(item.optString("title"), item.optString("description"), item.optString("time"),
                        item.optString("image", null), item.optString("link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
