/*
 * Tests of the dashboard rows that open showabout and of the Share row. Rows 1 to 3 are expected
 * to show their stored title and load their stored address; after a Live fetch stores the feed's
 * options, row 1 shows the feed's first option instead. Row 4 loads its address, and row 6 starts
 * a chooser wrapping a Bluetooth send of the app's own package file.
 */
package com.elbetix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;

public class WebShareTest extends AppTestBase {

    @Test
    public void webPageRowsOpenTheirAddressUnderTheirTitle() throws Exception {
        assertPage(1, "About", "http://www.broadcaster.example/_mobile/about.html");
        assertPage(2, "Help", "http://www.broadcaster.example/_mobile/help.html");
        assertPage(3, "Programs", "http://www.broadcaster.example/_mobile/programs.html");

        // The Live tap fetches FEED and stores "WatchLive" with its address, which row 1 then
        // opens.
        serveFeed(FEED);
        click(start(dashboard.class, new Intent()), R.id.menuu, 0);
        assertPage(1, "WatchLive", "http://www.tv-feed.example/_mobile/live.html");
    }

    @Test
    public void aRowWithoutSubRowsOutsideTheSwitchOpensItsAddress() {
        Intent open = click(start(dashboard.class, new Intent()), R.id.menuu, 4);
        showabout page = start(showabout.class, open);
        // The Website row has no sub-rows; its stored address is what the WebView loads.
        assertEquals("http://www.broadcaster.example/", shadowOf((WebView) page.findViewById(R.id.about)).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTheAppsPackageOverBluetooth() {
        dashboard menu = start(dashboard.class, new Intent());
        Intent chooser = click(menu, R.id.menuu, 6);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("application/vnd.android.package-archive", send.getType());
        assertEquals("Tura Shire ShireLive TV", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The component is set to Bluetooth's OPP launcher, so the send goes straight to
        // Bluetooth.
        assertEquals("com.android.bluetooth.opp.BluetoothOppLauncherActivity", send.getComponent().getClassName());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The one attached stream is the installed package file at publicSourceDir.
        assertEquals(menu.getApplicationInfo().publicSourceDir, files.get(0).getPath());
    }

    private static void assertPage(int position, String title, String url) {
        // Every call starts a fresh dashboard, taps the position, and opens showabout with the
        // Intent that tap started.
        showabout page = start(showabout.class, click(start(dashboard.class, new Intent()), R.id.menuu, position));
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.about)).getLastLoadedUrl());
    }
}
