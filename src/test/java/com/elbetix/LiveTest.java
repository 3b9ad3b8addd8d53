package com.elbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.elbetix.utils_adapters.DatabaseHelper;

import org.junit.Test;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

public class LiveTest extends AppTestBase {

    @Test
    public void liveOnlineRefreshesTheChannelsAndOpensTheirList() throws Exception {
        serveFeed(FEED);
        Intent open = click(start(dashboard.class, new Intent()), R.id.menuu, 0);

        assertEquals(page2.class.getName(), open.getComponent().getClassName());
        assertEquals("live", open.getStringExtra("tbname"));
        assertEquals("WatchLive", value("SELECT text1 FROM main WHERE id=3"));
        assertEquals("http://www.tv-feed.example/_mobile/live.html", value("SELECT text2 FROM main WHERE id=3"));
        page2 channels = start(page2.class, open);
        assertEquals(List.of("News", "Radio", "Regional"), titles(channels, R.id.menuu2));

        Intent category = click(channels, R.id.menuu2, 2);
        assertEquals(3, category.getIntExtra("id", 0));
        assertEquals(List.of("North"), titles(start(page2.class, category), R.id.menuu2));
    }

    @Test
    public void liveWithoutTheFeedOpensTheStoredList() throws Exception {
        addLive(7, "0", "Stored", "http://cdn.example/stored.m3u8", "0", "yes");
        feedServer.stop(0);
        Intent open = click(start(dashboard.class, new Intent()), R.id.menuu, 0);
        assertEquals(List.of("Stored"), titles(start(page2.class, open), R.id.menuu2));

        serveFeed(FEED);
        startFeed();
        offline();
        open = click(start(dashboard.class, new Intent()), R.id.menuu, 0);
        assertEquals(List.of("Stored"), titles(start(page2.class, open), R.id.menuu2));
    }

    @Test
    public void aChannelAsksHowToPlayOnlineAndAsksForANetworkOffline() {
        addLive(2, "0", "Radio", "rtmp://cdn.example/radio", "0", "no");
        page2 channels = start(page2.class, new Intent().putExtra("tbname", "live"));
        click(channels, R.id.menuu2, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("how do play?", message(ask));
        Intent play = press(channels, ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(player.class.getName(), play.getComponent().getClassName());
        assertEquals("rtmp://cdn.example/radio", play.getStringExtra("url"));
        assertEquals("0", play.getStringExtra("position"));
        assertEquals("no", play.getStringExtra("isfa"));
        assertEquals("0", play.getStringExtra("parent"));
        assertFalse(play.getBooleanExtra("ba", true));

        click(channels, R.id.menuu2, 0);
        Intent view = press(channels, ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("rtsp://cdn.example/radio", view.getDataString());

        offline();
        assertNull(click(channels, R.id.menuu2, 0));
        assertEquals("connect please", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void updateDownloadsTheFeedAndReturnsToTheDashboard() throws Exception {
        serveFeed(FEED);
        dashboard menu = start(dashboard.class, new Intent());
        Intent open = click(menu, R.id.menuu, 5);
        assertEquals(update.class.getName(), open.getComponent().getClassName());
        assertTrue(menu.isFinishing());

        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        update screen = start(update.class, open);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pbar).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        while (background.runAll() > 0) {
            idle();
        }
        idle();

        assertEquals("4", value("SELECT COUNT(*) FROM live"));
        assertEquals("WatchLive", value("SELECT text1 FROM main WHERE id=3"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("successful", message(done));
        assertEquals(dashboard.class.getName(),
                press(screen, done, AlertDialog.BUTTON_POSITIVE).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateOfflineAsksForANetwork() {
        offline();
        assertNull(click(start(dashboard.class, new Intent()), R.id.menuu, 5));
        assertEquals("connect please", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void feedRecordsFillOptionRowsAndChannels() {
        dashboard menu = start(dashboard.class, new Intent());
        DatabaseHelper.mDataBase.execSQL("INSERT INTO main (id, parent, text1) VALUES (13, '3', 'Old')");
        menu.insertdblinks("\n\"Guide null (null)\",\"http://a.example/ guide\";\n"
                + "\"Help\",\"http://a.example/help\";;\n"
                + "\"9\",\"0\",\"Sport\",\"http://cdn.example/sport\",\"0\",\"yes\",\"hd\";");

        assertEquals("Guide", value("SELECT text1 FROM main WHERE id=3"));
        assertEquals("http://a.example/guide", value("SELECT text2 FROM main WHERE id=3"));
        assertEquals("Help", value("SELECT text1 FROM main WHERE id=13"));
        assertEquals("9|0|Sport|http://cdn.example/sport|0|yes|hd",
                value("SELECT id||'|'||parent||'|'||text1||'|'||text2||'|'||text3||'|'||text4||'|'||text5 FROM live"));
    }
}
