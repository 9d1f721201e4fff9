/*
 * Downloads a news feed on a background thread and shows it in the sidebar. onPreExecute shows the
 * container's progress view and starts its refresh timer. The background step builds the URL from
 * args[0] and the container's arguments, reads the whole response and saves it to News.txt through
 * FileStorage. onPostExecute reads that file back; if the text is non-empty it stops the timer,
 * hides the progress view, parses the text into news items and hands them to the sidebar adapter.
 * The stored file carries the data between the two steps, and the task's own result is always
 * null.
 */
package com.welrovan.sidebar;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.example.search.util.FileStorage;
import com.example.search.util.IoUtils;
import com.example.search.util.NewsParser;
import com.example.search.util.UrlBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

final class NewsFetchTask extends AsyncTask {
    final SidebarContainerView container;

    NewsFetchTask(SidebarContainerView view) {
        super();
        container = view;
    }

    /**
     * args[0] must hold the feed URL, and container arguments, when present, are applied to it
     * through UrlBuilder. If building fails, apiUrl stays null, the openConnection call below
     * throws into the second catch, and nothing is written.
     */
    private Void fetchNews(String... args) {
        URL apiUrl = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            if (container.arguments != null)
                apiUrl = UrlBuilder.build(args[0], container.arguments);
            else
                apiUrl = new URL(args[0]);
        } catch (Exception exception) {
        }
        try {
            connection = (HttpURLConnection) apiUrl.openConnection();
            connection.setConnectTimeout(12000);
            connection.setReadTimeout(10000);
            connection.addRequestProperty("Cache-Control", "no-cache,max-age=0");
            connection.addRequestProperty("Pragma", "no-cache");
            connection.setRequestMethod("GET");
            connection.connect();
            inputStream = connection.getInputStream();
            StringBuffer buffer = new StringBuffer();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            // readLine strips line endings, so lines are joined with no separator: a body of the
            // two lines "a" and "b" is saved as "ab".
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null)
                    buffer.append(line);
                else
                    break;
            }
            FileStorage.write(buffer.toString(), "News.txt");
        } catch (Exception exception) {
            return null;
        } finally {
            IoUtils.close(inputStream);
            IoUtils.close(bufferedReader);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * The cast needs the params array itself to be a String[] at runtime.
     */
    protected final Object doInBackground(Object[] params) {
        return fetchNews((String[]) params);
    }

    protected final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        String newsText = FileStorage.read("News.txt");
        if (!TextUtils.isEmpty(newsText)) {
            // Cancel timer.
            container.refreshTimer.cancel();
            container.progressView.setVisibility(View.GONE);
            // Clear old data.
            container.newsItems.clear();
            // Parse new data.
            container.newsItems = NewsParser.parse(newsText, container.arguments != null ? container.arguments.getString("country") : null);
            // Refresh adapter data.
            container.sidebarAdapter.setNews(container.newsItems);
            container.sidebarAdapter.notifyDataSetChanged();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            // Show progress bar && start timer.
            container.progressView.setVisibility(View.VISIBLE);
            container.refreshTimer.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
