/*
 * Shared Robolectric base for the app's tests. Before each test it closes and clears the static
 * DatabaseHelper.mDataBase and deletes the app's databases folder, so no test sees another's
 * writes. It also routes AsyncTask work to a paused executor, starts a FeedServer on a free port
 * over a new temp folder, and points the JVM's HTTP proxy properties at it. The helpers then drive
 * the UI (start, click, press, titles), run queued work (idle, settle) and seed or read the
 * database (addLive, value). After each test the server is stopped and its folder removed.
 */
package com.elbetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.elbetix.utils_adapters.DatabaseHelper;
import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Starts every test on a fresh copy of the bundled database, with the feed stand-in as proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Feed text in the form the app parses: each record ends in ';' and holds quoted,
     * comma-separated fields. The two-field records before ';;' are title and address options,
     * which the tests expect in main ids 3 and 4. The seven-field records are channels: id,
     * parent, title, url, position, isfa and quality. Regional has no url and is North's parent
     * (id 3).
     */
    static final String FEED = "\"Watch Live\",\"http://www.tv-feed.example/_mobile/live.html\";\n"
            + "\"Questions\",\"http://www.tv-feed.example/_mobile/questions.html\";;\n"
            + "\"1\",\"0\",\"News\",\"http://cdn.example/news.m3u8\",\"0\",\"yes\",\"hd\";\n"
            + "\"2\",\"0\",\"Radio\",\"rtmp://cdn.example/radio\",\"1\",\"no\",\"sd\";\n"
            + "\"3\",\"0\",\"Regional\",\"\",\"2\",\"yes\",\"-\";\n"
            + "\"4\",\"3\",\"North\",\"http://cdn.example/north.m3u8\",\"0\",\"yes\",\"sd\";";

    /**
     * Static so the static settle can drain it; a new one is made before every test so no queued
     * task carries over.
     */
    static PausedExecutorService background;
    HttpServer feedServer;
    File feedFolder;

    @Before
    public void freshDatabaseAndFeed() throws Exception {
        // Closing and nulling the shared handle lets the next DatabaseHelper open the file anew
        // instead of reusing the previous test's connection.
        if (DatabaseHelper.mDataBase != null) {
            DatabaseHelper.mDataBase.close();
            DatabaseHelper.mDataBase = null;
        }
        // Removing the databases folder under Robolectric's data directory means the file has to
        // be set up again from the bundled copy.
        deleteTree(new File(Environment.getDataDirectory(), "data/com.elbetix/databases"));
        background = new PausedExecutorService();
        // AsyncTasks now queue on background instead of running, so a test can check state before
        // the background work (see the assertNull before settle in LiveTest).
        ShadowPausedAsyncTask.overrideExecutor(background);
        feedFolder = Files.createTempDirectory("feed").toFile();
        startFeed();
    }

    void startFeed() throws Exception {
        // Port 0 lets the system choose a free port, and the proxy port below follows it; calling
        // this again after a stop starts a new server on the same folder and repoints the proxy.
        feedServer = FeedServer.start(0, feedFolder);
        // With these JVM properties, plain http requests for any host go to the local server,
        // which answers by path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + feedServer.getAddress().getPort());
    }

    @After
    public void stopFeed() {
        // stop(0) returns at once without waiting for open exchanges.
        feedServer.stop(0);
        deleteTree(feedFolder);
    }

    void serveFeed(String content) throws Exception {
        // The server maps a request path to a file under feedFolder, so this answers
        // /_mobile/husa.txt on any host; writing again replaces what later requests get.
        File file = new File(feedFolder, "_mobile/husa.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app's connectivity check find no network.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the background tasks and what they hand back to the main thread, until none is left. */
    static void settle() {
        // runAll returns how many tasks it ran. Each round's idle delivers their results to the
        // main thread, which may queue more work, so the loop stops only when a round finds the
        // queue empty.
        while (background.runAll() > 0) {
            idle();
        }
        // Delivers main-thread messages posted during the last round.
        idle();
    }

    /** Clicks the row at position in the activity's list, as a tap does, and lets its work finish. */
    static Intent click(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // A null view and id 0 still reach the list's OnItemClickListener for that position.
        list.performItemClick(null, position, 0);
        settle();
        // Returns null when nothing was started; each call consumes the Intent it returns.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a button of the dialog and returns what it started from activity. */
    static Intent press(Activity activity, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Only the main looper is run here, not the background queue.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** What the activity's list shows, row by row. */
    static List<String> titles(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view and must be a TextView.
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return titles;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void addLive(int id, String parent, String title, String url, String position, String isfa) {
        // Seeds one channel through the app's own Insert on table live after open; parent,
        // position and isfa are strings as in the feed, and the quality is always "sd".
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.open();
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("parent", parent);
        row.put("text1", title);
        row.put("text2", url);
        row.put("text3", position);
        row.put("text4", isfa);
        row.put("text5", "sd");
        db.Insert(row, "live");
    }

    static String value(String sql) {
        // First column of the first row as text, so COUNT(*) comes back as "4".
        Cursor cursor = DatabaseHelper.mDataBase.rawQuery(sql, null);
        cursor.moveToFirst();
        return cursor.getString(0);
    }

    static String message(Dialog dialog) {
        return shadowOf((AlertDialog) dialog).getMessage().toString();
    }

    private static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion;
        // delete then runs on files and on folders already emptied.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
