/*
 * Tests of the dashboard's Live and Update rows and the page2 channel lists behind them, fed by
 * the local server through serveFeed or by rows seeded with addLive. Live is expected to fetch the
 * feed in the background, store its options and channels, then open page2 on table live; when the
 * feed can't be read or lacks the expected form, the stored channels stay. Tapping a channel asks
 * how to play and passes the address to player or to another app, or asks for a network when
 * offline. update downloads the same feed behind a progress display and reports the outcome in a
 * dialog.
 */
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
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class LiveTest extends AppTestBase {

    @Test
    public void liveOnlineRefreshesTheChannelsAndOpensTheirList() throws Exception {
        serveFeed(FEED);
        dashboard menu = start(dashboard.class, new Intent());
        ((ListView) menu.findViewById(R.id.menuu)).performItemClick(null, 0, 0);
        idle();
        assertNull("the tap returns before the feed is read", shadowOf(menu).getNextStartedActivity());
        // settle runs the fetch and its result on the main thread, after which page2 is started.
        settle();
        Intent open = shadowOf(menu).getNextStartedActivity();

        assertEquals(page2.class.getName(), open.getComponent().getClassName());
        assertEquals("live", open.getStringExtra("tbname"));
        // "Watch Live" from the feed is stored as "WatchLive": spaces are dropped from option
        // titles.
        assertEquals("WatchLive", value("SELECT text1 FROM main WHERE id=3"));
        assertEquals("http://www.tv-feed.example/_mobile/live.html", value("SELECT text2 FROM main WHERE id=3"));
        page2 channels = start(page2.class, open);
        // Only rows with parent 0 are listed at the top; North, with parent 3, isn't.
        assertEquals(List.of("News", "Radio", "Regional"), titles(channels, R.id.menuu2));

        // Regional (position 2, id 3, no url) opens another page2 with that id instead of asking
        // how to play, and that page lists the rows whose parent is 3.
        Intent category = click(channels, R.id.menuu2, 2);
        assertEquals(3, category.getIntExtra("id", 0));
        assertEquals(List.of("North"), titles(start(page2.class, category), R.id.menuu2));
    }

    @Test
    public void liveWithoutTheFeedOpensTheStoredList() throws Exception {
        addLive(7, "0", "Stored", "http://cdn.example/stored.m3u8", "0", "yes");
        // With the server stopped, the fetch can't connect and the stored row must still be
        // listed.
        feedServer.stop(0);
        Intent open = click(start(dashboard.class, new Intent()), R.id.menuu, 0);
        assertEquals(List.of("Stored"), titles(start(page2.class, open), R.id.menuu2));

        // A feed holding one channel but no options or ';;' divider isn't taken: Cut doesn't
        // replace Stored.
        serveFeed("\"5\",\"0\",\"Cut\",\"http://cdn.example/cut.m3u8\",\"0\",\"yes\",\"sd\";");
        startFeed();
        open = click(start(dashboard.class, new Intent()), R.id.menuu, 0);
        assertEquals(List.of("Stored"), titles(start(page2.class, open), R.id.menuu2));

        // Offline, the tap is expected to skip the fetch and still open the stored list.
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
        // The positive button starts player with the row's url, position, isfa and parent, and ba
        // false.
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

        // checkActivities(true) makes startActivity throw when no activity resolves the Intent;
        // the app must then start nothing and show a message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(channels, R.id.menuu2, 0);
        assertNull(press(channels, ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE));
        assertEquals("no app can play this", message(ShadowAlertDialog.getLatestAlertDialog()));

        offline();
        // Offline, a channel tap starts nothing and shows the network dialog instead.
        assertNull(click(channels, R.id.menuu2, 0));
        assertEquals("connect please", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void updateDownloadsTheFeedAndReturnsToTheDashboard() throws Exception {
        serveFeed(FEED);
        dashboard menu = start(dashboard.class, new Intent());
        // Position 5 is Update; the dashboard finishes as update opens.
        Intent open = click(menu, R.id.menuu, 5);
        assertEquals(update.class.getName(), open.getComponent().getClassName());
        assertTrue(menu.isFinishing());

        update screen = start(update.class, open);
        // Before the queued download runs, the progress bar is visible and a ProgressDialog is
        // showing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pbar).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        settle();

        // All four channels in FEED are stored, and its two options fill main rows 3 and 4.
        assertEquals("4", value("SELECT COUNT(*) FROM live"));
        assertEquals("WatchLive", value("SELECT text1 FROM main WHERE id=3"));
        assertEquals("Questions", value("SELECT text1 FROM main WHERE id=4"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("successful", message(done));
        assertEquals(dashboard.class.getName(),
                press(screen, done, AlertDialog.BUTTON_POSITIVE).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateKeepsTheStoredChannelsWhenTheFeedFailsOrIsBroken() throws Exception {
        addLive(7, "0", "Stored", "http://cdn.example/stored.m3u8", "0", "yes");
        // Three ways to fail, in turn: no server, an empty body, and a body cut off mid-transfer.
        // Each must report "Unsuccessful" and leave Stored as the only channel.
        feedServer.stop(0);
        updateFailsKeepingTheStoredChannels();

        serveFeed("");
        startFeed();
        updateFailsKeepingTheStoredChannels();

        // The cut body holds FEED up to the "2" record: both options and News, so a read error
        // after News must not leave a partial list.
        serveCutFeed(FEED.substring(0, FEED.indexOf("\"2\"")));
        updateFailsKeepingTheStoredChannels();
    }

    private static void updateFailsKeepingTheStoredChannels() {
        start(update.class, new Intent());
        settle();
        assertEquals("Unsuccessful", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("Stored", value("SELECT group_concat(text1) FROM live"));
    }

    /** Answers the next request with the start of a chunked body, then drops the connection. */
    private static void serveCutFeed(String start) throws Exception {
        // A free port with the proxy repointed to it, so the next HTTP request comes here; only
        // one connection is accepted.
        ServerSocket server = new ServerSocket(0);
        System.setProperty("http.proxyPort", "" + server.getLocalPort());
        new Thread(() -> {
            try (ServerSocket listening = server; Socket client = listening.accept()) {
                // The request is read, up to 8192 bytes, only to take it off the socket; its
                // content isn't used.
                client.getInputStream().read(new byte[8192]);
                byte[] body = start.getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                // The chunk-size line carries the body length in hex, so the first chunk holds
                // exactly start.
                out.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                        + Integer.toHexString(body.length) + "\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                // A second chunk of 0x400 bytes is announced but never sent; the socket closes, so
                // the client's read fails instead of ending normally.
                out.write("\r\n400\r\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
    }

    @Test
    public void updateOfflineAsksForANetwork() {
        offline();
        // Position 5 is Update; offline, it starts nothing.
        assertNull(click(start(dashboard.class, new Intent()), R.id.menuu, 5));
        assertEquals("connect please", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void feedRecordsFillOptionRowsAndChannels() {
        dashboard menu = start(dashboard.class, new Intent());
        menu.insertdblinks("\n\"Guide null (null)\",\"http://a.example/ guide\";\n"
                + "\"FAQ\",\"http://a.example/faq\";;\n"
                + "\"9\",\"0\",\"Sport\",\"http://cdn.example/sport\",\"0\",\"yes\",\"hd\";");

        assertEquals("Guide", value("SELECT text1 FROM main WHERE id=3"));
        assertEquals("http://a.example/guide", value("SELECT text2 FROM main WHERE id=3"));
        assertEquals("FAQ", value("SELECT text1 FROM main WHERE id=4"));
        // The seven channel fields go, in order, to id, parent and text1 to text5.
        assertEquals("9|0|Sport|http://cdn.example/sport|0|yes|hd",
                value("SELECT id||'|'||parent||'|'||text1||'|'||text2||'|'||text3||'|'||text4||'|'||text5 FROM live"));
    }
}
