/*
 * Runs the app's start path under Robolectric and prints what it shows. It feeds the shadow
 * activity manager this machine's available memory, places the cleanup widget, runs the refresh
 * service it starts, taps fast-clean and prints the toast. It then starts the launcher, waits for
 * its index thread and prints the keyword row count. Finally it waits for the sidebar progress bar
 * to hide, lays out the sidebar and prints each row's texts.
 */
package samsung.galaxys8.launcher.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.s8.cleanupwidget.CleanupWidget;
import com.s8.cleanupwidget.UpdateWidgetService;
import com.s8.cleanupwidget.WidgetHost;
import com.s8.launcher.Launcher;
import com.s8.search.SearchDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in its host, Robolectric, doing only the host's part (run with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The texts that a row shows, in order. */
    private static String texts(View view) {
        // A TextView, Buttons included, ends the walk with its bracketed text, so a row holding
        // "12%" and "Clean" gives "[12%][Clean]".
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the loop condition makes a plain View give an empty string;
        // children are walked depth-first, in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device reports this machine's available memory.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // /proc/meminfo exists only on Linux hosts; elsewhere readAllLines throws and the test
        // fails here.
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemAvailable:")) {
                // Stripping every non-digit turns "MemAvailable:   8123456 kB" into 8123456, and
                // times 1024 that is 8318418944 bytes.
                memory.availMem = Long.parseLong(line.replaceAll("\\D", "")) * 1024;
            }
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // The home screen places the cleanup widget; the widget starts its refresh service.
        AppWidgetManager manager = WidgetHost.connect(app);
        int widgetId = shadowOf(manager).createWidget(CleanupWidget.class, R.layout.cleaner_widget_base);
        // getNextStartedService gives null if placing the widget started no service, and
        // buildService would then get a null intent.
        Intent started = shadowOf(app).getNextStartedService();
        ServiceController<UpdateWidgetService> service = Robolectric.buildService(UpdateWidgetService.class, started).create();
        // The fixed 1.5 s pause gives the service's work time to reach the widget views read
        // below.
        Thread.sleep(1500);
        View widget = shadowOf(manager).getViewFor(widgetId);
        System.out.println("Widget: " + ((TextView) widget.findViewById(R.id.used_mem)).getText()
                + " | " + ((TextView) widget.findViewById(R.id.last_mem)).getText()
                + " | bar " + ((ProgressBar) widget.findViewById(R.id.memory_progress)).getProgress() + "%");

        widget.findViewById(R.id.fastclean).performClick();
        System.out.println("Toast: " + WidgetHost.awaitToast());
        service.destroy();

        // The launcher starts: it shows the sidebar, which loads the news, and indexes the apps' titles.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        ((Thread) ReflectionHelpers.getField(launcher, "indexThread")).join();
        System.out.println("Search index: " + DatabaseUtils.queryNumEntries(
                SearchDatabase.getInstance(app).getReadableDatabase(), "keywords") + " keyword rows");
        RecyclerView sidebar = (RecyclerView) launcher.findViewById(R.id.sidebar_list);
        // Polls at most 100 times, 100 ms apart, about 10 s, idling the main looper so posted work
        // can hide the progress bar; a bar still shown after that does not stop the test.
        for (int i = 0; i < 100 && launcher.findViewById(R.id.sidebar_progress).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An exact 480 by 20000 px size lets the RecyclerView lay out every row that fits in 20000
        // px, so the loop below sees those rows.
        sidebar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        sidebar.layout(0, 0, 480, 20000);
        for (int i = 0; i < sidebar.getChildCount(); i++) {
            System.out.println("Sidebar row " + i + ": " + texts(sidebar.getChildAt(i)));
        }
    }
}
