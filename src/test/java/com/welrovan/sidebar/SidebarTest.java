/*
 * Robolectric tests for the launcher's sidebar. A local HttpServer serves a JSON news feed whose
 * URL is stored in the default preferences, and building the Launcher makes its sidebar
 * RecyclerView load that feed. The tests check the news rows, their labels and clicks, the
 * more-news screen, the tool grid's flashlight and shortcut cells, and the app chooser.
 * NewsCollectionAdapter's hours-ago labels are checked by setting the default time zone to one in
 * which the current local hour is the one wanted. tearDown stops the server and restores the zone.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.search.MoreNewsActivity;
import com.s8.launcher.Launcher;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.sidebar.news.NewsCollectionAdapter;
import com.welrovan.sidebar.news.SidebarAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import samsung.galaxys8.launcher.theme.R;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    /**
     * Captured at construction so tearDown can put back the zone that clockAt replaces.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private Application app;
    private HttpServer server;
    /**
     * An empty JSON object serves no countries until a test calls serveFeed.
     */
    private String feed = "{}";

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which is read back for the feed URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The feed field is read on every request, so a test may change it after setUp as long
            // as it does so before starting the sidebar.
            byte[] body = feed.getBytes("UTF-8");
            // The exact byte length is sent as the content length, so UTF-8 text is counted in
            // bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        setFeedUrl("http://localhost:" + server.getAddress().getPort() + "/news.json");
        // The news loads as soon as the sidebar is made; its result comes on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
        TimeZone.setDefault(defaultZone);
    }

    private void setFeedUrl(String url) {
        // commit writes synchronously, so the launcher sees the URL as soon as it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("news_url", url).commit();
    }

    /** Sets the local clock to the given hour, early in the hour, on a day other than the 1st. */
    private static Calendar clockAt(int hour) {
        // Tries every whole-minute UTC offset from -23:59 to +23:59, a span of almost two days of
        // local times. For example, at 14:45 UTC the offset -2:45 gives 12:00.
        for (int minutes = -1439; minutes <= 1439; minutes++) {
            TimeZone zone = new SimpleTimeZone(minutes * 60000, "Test");
            Calendar now = Calendar.getInstance(zone);
            // A minute under 30 leaves half an hour before the local hour changes, and the 1st of
            // the month is skipped.
            if (now.get(Calendar.HOUR_OF_DAY) == hour && now.get(Calendar.MINUTE) < 30 && now.get(Calendar.DAY_OF_MONTH) != 1) {
                // The default zone is what code reading local time will use, so it must be set as
                // soon as a match is found.
                TimeZone.setDefault(zone);
                return now;
            }
        }
        throw new AssertionError("no time zone has that hour");
    }

    /**
     * Formats a time daysBack days before day at the given hour, keeping day's minutes and
     * seconds; after clockAt(12), at(now, 0, 10) is today at 10 with the current minute and
     * second.
     */
    private static String at(Calendar day, int daysBack, int hour) {
        Calendar time = (Calendar) day.clone();
        time.add(Calendar.DAY_OF_MONTH, -daysBack);
        time.set(Calendar.HOUR_OF_DAY, hour);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting in day's zone, which clockAt has also made the default, keeps the text in the
        // same local time the code will compare against.
        format.setTimeZone(day.getTimeZone());
        return format.format(time.getTime());
    }

    private static JSONObject item(String title, String time) throws Exception {
        return new JSONObject().put("title", title).put("description", "About " + title)
                .put("time", time).put("link", "https://news.example/" + title.replace(' ', '-'));
    }

    /** Twelve US items from 10:00 today, the clock at 12:00, and one GB item. */
    private void serveFeed() throws Exception {
        Calendar now = clockAt(12);
        JSONArray us = new JSONArray();
        for (int i = 0; i < 12; i++) {
            us.put(item("US story " + i, at(now, 0, 10)));
        }
        // The feed is an object keyed by country code, and each key holds an array of items.
        feed = new JSONObject().put("us", us).put("gb", new JSONArray().put(item("GB story", at(now, 0, 10)))).toString();
    }

    /** Lays out every row of the list and returns the one at the position. */
    private static View row(RecyclerView list, int position) {
        // 20000 pixels is tall enough to lay out all fifteen sidebar rows at once, so any position
        // has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // findViewHolderForAdapterPosition finds only rows that were laid out, which is why the
        // layout pass above comes first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Kept so that tests can drive the launcher's lifecycle after the sidebar starts.
     */
    private ActivityController<Launcher> launcher;

    private RecyclerView startSidebar() {
        launcher = Robolectric.buildActivity(Launcher.class).setup();
        // Idling delivers the feed result that the inline AsyncTask posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) launcher.get().findViewById(R.id.sidebar_list);
    }

    private View cell(RecyclerView sidebar, int slot) {
        // The tool grid is a RecyclerView inside sidebar row 1, and slot indexes its cells.
        return row((RecyclerView) row(sidebar, 1).findViewById(R.id.sidebar_grid), slot);
    }

    private static View content(Activity activity) {
        // The first child of android.R.id.content is the view the activity set as its content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newsRowsShowTheCountrysFirstTenItemsWithTheirLabels() throws Exception {
        serveFeed();

        RecyclerView sidebar = startSidebar();

        // Rows 0 to 3 come before the news, rows 4 to 13 hold the first ten of the twelve US
        // items, and row 14 is the more-news row.
        assertEquals(4 + 10 + 1, sidebar.getAdapter().getItemCount());
        assertEquals("US story 0", text(row(sidebar, 4), R.id.news_title));
        // Row 13 is the tenth news row, holding item 9.
        assertEquals("About US story 9", text(row(sidebar, 13), R.id.news_summary));
        // US times are taken as six hours behind: 12:00 less 10:00, plus 6.
        assertEquals(app.getString(R.string.hours_ago_6_to_8), text(row(sidebar, 13), R.id.news_time));
        assertTrue(row(sidebar, 14).findViewById(R.id.more_news) != null);
        // The progress view is hidden once the feed has loaded.
        assertEquals(View.GONE, launcher.get().findViewById(R.id.sidebar_progress).getVisibility());
    }

    @Test
    public void unreachableFeedLeavesNoNewsRow() {
        // Nothing listens on port 1, so the request fails.
        setFeedUrl("http://localhost:1/news.json");

        // Five rows remain: the fifteen-row count with news, less the ten news rows.
        assertEquals(5, startSidebar().getAdapter().getItemCount());
    }

    @Test
    public void newsRowOpensItsLinkAndTheLastRowListsAllOfTheCountrysNews() throws Exception {
        serveFeed();
        RecyclerView sidebar = startSidebar();

        // Row 5 is the second news row, holding "US story 1".
        row(sidebar, 5).performClick();
        Intent link = nextStarted();
        row(sidebar, 14).findViewById(R.id.more_news).performClick();
        Intent more = nextStarted();

        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://news.example/US-story-1", link.getDataString());
        assertEquals(MoreNewsActivity.class.getName(), more.getComponent().getClassName());
        // The country travels inside a bundle extra whose key is prefixed with the package name,
        // and the page starts at 1.
        assertEquals("us", more.getBundleExtra(app.getPackageName() + ".country").getString("country"));
        assertEquals(1, more.getIntExtra(app.getPackageName() + ".page", 0));
        MoreNewsActivity moreNews = Robolectric.buildActivity(MoreNewsActivity.class, more).setup().get();
        // The more-news screen lists all twelve US items, not just the first ten.
        assertEquals(12, ((RecyclerView) content(moreNews)).getAdapter().getItemCount());
    }

    @Test
    public void flashlightSlotsTurnTheTorchOnAndOffAndSaveTheState() {
        RecyclerView sidebar = startSidebar();
        SharedPreferences tools = app.getSharedPreferences("SharedPreTools", 0);

        // Without the flash system feature, a tap only shows the not-supported toast.
        cell(sidebar, 0).performClick();
        assertEquals(app.getString(R.string.flashlight_not_supported), ShadowToast.getTextOfLatestToast());

        // Declaring the flash feature lets the next tap switch the torch on.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        cell(sidebar, 0).performClick();
        // The torch state is saved as light_on_off in the SharedPreTools preferences.
        assertTrue(tools.getBoolean("light_on_off", false));
        // The cell's icon must be inflated from the resource the sidebar uses for a lit torch.
        assertEquals(SidebarResources.flashOnIcon, shadowOf(((ImageView) cell(sidebar, 0).findViewById(R.id.tool_icon))
                .getDrawable()).getCreatedFromResId());
        cell(sidebar, 0).performClick();
        assertFalse(tools.getBoolean("light_on_off", true));

        // Switches the torch on again, and the tap on slot 1 is then expected to turn it off, both
        // in the preference and in BubbleTextView's static flag.
        cell(sidebar, 0).performClick();
        cell(sidebar, 1).performClick();
        assertFalse(tools.getBoolean("light_on_off", true));
        assertFalse(BubbleTextView.isLightOn);
    }

    @Test
    public void toolSlotsOpenTheirScreensAndAChosenAppShowsAndLaunches() {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = "Notes";
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.notes";
        info.activityInfo.name = "com.notes.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.notes";
        // Registers Notes as a launchable app so the chooser can offer it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        RecyclerView sidebar = startSidebar();

        List<String> actions = new ArrayList<>();
        // Slots 2 to 4 are expected to open the camera, system settings and Wi-Fi settings, in
        // that order.
        for (int slot = 2; slot <= 4; slot++) {
            cell(sidebar, slot).performClick();
            actions.add(nextStarted().getAction());
        }
        assertEquals(Arrays.asList(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, Settings.ACTION_SETTINGS,
                Settings.ACTION_WIFI_SETTINGS), actions);

        // The choose-apps control sits in the sidebar's first row.
        row(sidebar, 0).findViewById(R.id.choose_apps).performClick();
        Intent choose = nextStarted();
        assertEquals(ChooseAppsActivity.class.getName(), choose.getComponent().getClassName());
        ActivityController<ChooseAppsActivity> chooser = Robolectric.buildActivity(ChooseAppsActivity.class, choose);
        // The launcher is paused and stopped, as it would be while the chooser is on top.
        launcher.pause().stop();
        ListView apps = (ListView) content(chooser.setup().get());
        for (int i = 0; i < apps.getCount(); i++) {
            // The chooser's list items give their label through toString.
            if ("Notes".equals(apps.getItemAtPosition(i).toString())) {
                // Picking the Notes entry adds it to the sidebar's chosen apps.
                apps.performItemClick(apps.getChildAt(i), i, i);
            }
        }
        chooser.pause().stop().destroy();
        // Bringing the launcher back to resumed lets the sidebar show the new choice.
        launcher.restart().start().resume();

        // The chosen app takes slot 5, right after the five tool cells.
        assertEquals("Notes", text(cell(sidebar, 5), R.id.tool_label));
        cell(sidebar, 5).performClick();
        assertEquals(new ComponentName("com.notes", "com.notes.Main"), nextStarted().getComponent());
    }

    /**
     * Binds one row for each time through NewsCollectionAdapter with the given country and returns
     * each row's time label in order.
     */
    private List<String> labels(String country, String... times) {
        List items = new ArrayList();
        for (String time : times) {
            // Each item has no image URL; only the time differs between items.
            items.add(new com.example.search.model.NewsItem("Story", "About", time, null, "https://news.example/"));
        }
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(new NewsCollectionAdapter(app, items, country));
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            labels.add(text(row(list, i), R.id.news_time));
        }
        return labels;
    }

    @Test
    public void labelsCountTheHoursOfTheSameDay() {
        Calendar now = clockAt(20);

        // At 20:00, 17:00 is three hours back and 9:00 is eleven, which falls in the over-10 band;
        // the same hour gives the one-hour label.
        assertEquals(Arrays.asList(app.getString(R.string.hours_ago_3), app.getString(R.string.hours_ago_over_10),
                app.getString(R.string.hours_ago_1)), labels("gb", at(now, 0, 17), at(now, 0, 9), at(now, 0, 20)));
    }

    @Test
    public void labelsCountTheHoursAcrossMidnightFromThePreviousDay() {
        Calendar now = clockAt(2);

        // At 02:00, 23:00 on the previous day is three hours back and 20:00 is six, which falls in
        // the 6-to-8 band.
        assertEquals(Arrays.asList(app.getString(R.string.hours_ago_3), app.getString(R.string.hours_ago_6_to_8)),
                labels("gb", at(now, 1, 23), at(now, 1, 20)));
        // Australian times are taken as ten hours ahead, which leaves under an hour.
        assertEquals(app.getString(R.string.hours_ago_next_day), labels("au", at(now, 1, 23)).get(0));
    }

    @Test
    public void labelsSubtractTheCountrysHourGap() {
        Calendar now = clockAt(20);

        // At 20:00, 12:00 is eight hours back. For "gb" that stays in the 6-to-8 band, while "in"
        // subtracts its gap and lands on the 3-hour label.
        assertEquals(Arrays.asList(app.getString(R.string.hours_ago_3), app.getString(R.string.hours_ago_6_to_8)),
                Arrays.asList(labels("in", at(now, 0, 12)).get(0), labels("gb", at(now, 0, 12)).get(0)));
    }

    @Test
    public void newsImageShowsAgainWhenARowWithoutOneIsReused() {
        List items = new ArrayList();
        // The fixed date matters only as a parseable time, since only the image's visibility is
        // checked.
        items.add(new com.example.search.model.NewsItem("Plain", "About", "2026-12-16 10:00:00", null, "https://news.example/"));
        // The image URL is unreachable but not null, which is what marks this row as having a
        // picture.
        items.add(new com.example.search.model.NewsItem("Pictured", "About", "2026-12-16 10:00:00",
                "http://localhost:1/story.png", "https://news.example/"));
        // The sidebar adapter is given nulls and an empty list for everything but the news items
        // and the country.
        RecyclerView.Adapter[] adapters = {new NewsCollectionAdapter(app, items, "gb"),
                new SidebarAdapter(app, null, null, items, new ArrayList(), "gb")};
        // News rows start at position 0 in the plain news list and at position 4 in the sidebar.
        int[] firstNewsRow = {0, 4};

        for (int i = 0; i < adapters.length; i++) {
            // View type 4 is passed as the news row type for both adapters.
            RecyclerView.ViewHolder holder = adapters[i].onCreateViewHolder(new FrameLayout(app), 4);
            adapters[i].onBindViewHolder(holder, firstNewsRow[i]);
            // Rebinding the same holder, first with the plain item and then with the pictured one,
            // must make the image visible again.
            adapters[i].onBindViewHolder(holder, firstNewsRow[i] + 1);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.news_image).getVisibility());
        }
    }
}
