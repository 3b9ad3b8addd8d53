/*
 * Robolectric tests of app start-up: the splash screen's timed hand-off to the dashboard, the
 * dashboard rows with their font and search highlight, the day rows in DatabaseHelper, and the ids
 * in R against the packaged resources. Each test builds activities through AppTestBase.start on a
 * freshly deleted database folder. It reads list rows back with titles and queries the static
 * DatabaseHelper.mDataBase directly to check what was stored. Order inside a test matters: a
 * database edit is made only after a first dashboard has opened the file, and a second start then
 * shows whether that edited file is kept.
 */
package com.elbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.elbetix.utils_adapters.DatabaseHelper;
import com.elbetix.utils_adapters.adapters_dashboard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class AppStartTest extends AppTestBase {

    /** The README's start command runs this: it prints what the dashboard shows. */
    @Test
    public void splashHandsOverToTheDashboardMenu() {
        // start runs the whole create-to-resume lifecycle, so the splash timer is already posted
        // on the paused main looper before the clock is moved.
        Splash splash = start(Splash.class, new Intent());
        assertNotNull(splash.findViewById(R.id.splash));
        // Advancing 1900 ms, just short of 2000, must start nothing: the hand-off is expected at
        // the two-second mark and not sooner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // The extra 100 ms reaches 2000 ms in total, when the dashboard Intent must be started and
        // the splash be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The Intent the splash started is the one given to the dashboard, so this lists what the
        // user actually lands on; the println is the output the start command shows.
        List<String> titles = titles(start(dashboard.class, next), R.id.menuu);
        System.out.println(splash.getString(R.string.app_name) + " menu: " + String.join(" | ", titles));
        // Seven rows in this order; other tests tap by position (0 Live, 4 Website, 5 Update, 6
        // Share) and rely on it.
        assertEquals(List.of("Live", "About", "Help", "Programs", "Website", "Update", "Share"), titles);
    }

    @Test
    public void dashboardShowsRowsInTheAppFontAndKeepsTheCopiedDatabase() {
        dashboard menu = start(dashboard.class, new Intent());
        ListView list = (ListView) menu.findViewById(R.id.menuu);
        // Building a row through the adapter with no recycled view shows the typeface the adapter
        // sets; anything but Typeface.DEFAULT means a custom font was applied.
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertNotEquals(Typeface.DEFAULT, first.getTypeface());

        // The dashboard above has already opened the copied file, so this edits it; the row with
        // id 4 is expected at position 2, and if a new start replaced the file, "Help" would show
        // there again.
        DatabaseHelper.mDataBase.execSQL("UPDATE main SET text1='Kept' WHERE id=4");
        assertEquals("Kept", titles(start(dashboard.class, new Intent()), R.id.menuu).get(2));
    }

    @Test
    public void aSearchedWordIsColouredWithinTheTrimmedTitle() {
        dashboard menu = start(dashboard.class, new Intent());
        // Padding checks that the highlight is placed on the trimmed text: "  Late News  " trims
        // to "Late News", where "News" runs from index 5 to 9.
        DatabaseHelper.mDataBase.execSQL("UPDATE main SET text1='  Late News  ' WHERE id=1");
        ListView list = (ListView) menu.findViewById(R.id.menuu);
        adapters_dashboard adapter = (adapters_dashboard) list.getAdapter();
        // reload is called directly with rows read again after the UPDATE and the word to
        // highlight; the row with id 1 is expected at position 0.
        adapter.reload(menu.databaseHelper.getDashboardItems(), "News");
        Spanned title = (Spanned) ((TextView) adapter.getView(0, null, list)).getText();
        // Only the first ForegroundColorSpan is checked; its bounds must cut exactly "News" out of
        // the shown title.
        ForegroundColorSpan blue = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("News", title.subSequence(title.getSpanStart(blue), title.getSpanEnd(blue)).toString());
    }

    @Test
    public void dayRowsSaveTheirContentAndListByDay() {
        // Creating the helper opens the database, so mDataBase is set before the raw INSERT below.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Two day rows with empty Content; the test expects AddItem(3, ...) to write into _id
        // 2570, after which only Mon has content and GetDays returns that single row, with the
        // title in column 1.
        DatabaseHelper.mDataBase.execSQL("INSERT INTO Data (_id, Title, Content, widget_title) "
                + "VALUES (2570, 'Mon', '', 7), (2571, 'Tue', '', 7)");
        db.AddItem(3, "Quiz at eight");
        assertEquals("Quiz at eight", value("SELECT Content FROM Data WHERE _id=2570"));

        Cursor days = db.GetDays();
        assertEquals(1, days.getCount());
        days.moveToFirst();
        assertEquals("Mon", days.getString(1));
    }

    @Test
    public void shippedResourcesKeepTheIdsOfR() throws Exception {
        // Each public field of every nested class of R is looked up by name and type in the
        // packaged resources; a name that doesn't resolve gives 0 and is skipped, and one that
        // does must equal the compiled constant.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = res.getIdentifier(field.getName(), type.getSimpleName(), "com.elbetix");
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    checked++;
                }
            }
        }
        // More than 30 matches are required, so the test can't pass when hardly any lookups
        // resolve.
        assertTrue(checked > 30);
    }
}
