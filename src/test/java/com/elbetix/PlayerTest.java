/*
 * Tests of the two playback screens, built on the io.vov.vitamio types and driven through
 * Robolectric's view and MediaPlayer shadows. player is reached through a page2 channel or built
 * from an Intent with url, position, isfa, parent and ba. The tests check the address given to the
 * VideoView, the spinner hidden once the stream reports a rate, stepping between sibling channels,
 * the SMS and dial actions, handing the stream to another app when ba is true, and a separate
 * audio MediaPlayer toggled by the play/pause button and released on destroy. player2 plays the
 * url in its Intent or shows a toast when it is empty.
 */
package com.elbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

public class PlayerTest extends AppTestBase {

    @Test
    public void playerPlaysTheChannelAndStepsThroughItsSiblings() {
        // Three siblings with parent 0 at positions 0, 1 and 2; next and prev step between them.
        addLive(1, "0", "News", "http://cdn.example/news.m3u8", "0", "yes");
        addLive(2, "0", "Radio", "http://cdn.example/radio.mp3", "1", "no");
        addLive(3, "0", "Sport", "http://cdn.example/sport.m3u8", "2", "yes");
        page2 channels = start(page2.class, new Intent().putExtra("tbname", "live"));
        // Position 1 is Radio; the positive button of the dialog starts player with its extras.
        click(channels, R.id.menuu2, 1);
        player screen = start(player.class,
                press(channels, ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE));

        VideoView video = (VideoView) screen.findViewById(R.id.buffer);
        assertEquals("http://cdn.example/radio.mp3", shadowOf(video).getVideoURIString());
        // For Radio (isfa "no") the indicator's background is the speak drawable.
        assertEquals(R.drawable.speak, resourceOf(screen.findViewById(R.id.is).getBackground()));
        View spinner = screen.findViewById(R.id.probar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The prepared listener gets a new Android player, whose info listener is then called with
        // the download-rate event at 256 kbit/s; the spinner must then be gone.
        android.media.MediaPlayer android = new android.media.MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(android);
        shadowOf(android).invokeInfoListener(MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED, 256);
        assertEquals(View.GONE, spinner.getVisibility());

        View next = screen.findViewById(R.id.next);
        View prev = screen.findViewById(R.id.prev);
        // From position 1, next moves to 2 (Sport); at the last sibling, next is made invisible
        // and the indicator has no background.
        next.performClick();
        assertEquals("http://cdn.example/sport.m3u8", shadowOf(video).getVideoURIString());
        assertNull(screen.findViewById(R.id.is).getBackground());
        assertEquals(View.INVISIBLE, next.getVisibility());
        // Two prev steps go 2 to 1 to 0 (News); at the first sibling prev is invisible and next
        // visible again.
        prev.performClick();
        prev.performClick();
        assertEquals("http://cdn.example/news.m3u8", shadowOf(video).getVideoURIString());
        assertEquals(View.INVISIBLE, prev.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        screen.findViewById(R.id.sms).performClick();
        // The sms and call buttons start messaging and dialing Intents with fixed numbers.
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("30000000", sms.getStringExtra("address"));
        screen.findViewById(R.id.call).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+980000000000", call.getDataString());
    }

    @Test
    public void playerHandsTheStreamToAnotherAppAndTogglesItsAudio() {
        addLive(2, "0", "Radio", "http://cdn.example/radio.mp3", "0", "no");
        // The shadow reports a 60000 ms duration and no preparation delay for this address, so
        // preparation can finish.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://cdn.example/radio.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<player> controller = Robolectric.buildActivity(player.class, new Intent()
                .putExtra("url", "http://cdn.example/radio.mp3").putExtra("position", "0").putExtra("isfa", "no")
                .putExtra("parent", "0").putExtra("ba", true)).setup();
        player screen = controller.get();
        // With ba true, setup already starts an ACTION_VIEW for the url.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://cdn.example/radio.mp3", view.getDataString());

        ImageView playPause = (ImageView) screen.findViewById(R.id.play_pause);
        // The first click, from the starting state, releases the audio player and shows the mute
        // icon; the second makes and prepares a new one.
        playPause.performClick();
        assertNull(screen.mediaPlayer);
        assertEquals(R.drawable.btn_sound_mute_normal, resourceOf(playPause.getDrawable()));
        playPause.performClick();
        // Preparation is asynchronous: isPlaying stays false until idle delivers the prepared
        // callback.
        assertFalse("the click returns while the stream prepares", screen.mediaPlayer.isPlaying());
        idle();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_sound_play_normal, resourceOf(playPause.getDrawable()));

        android.media.MediaPlayer audio = screen.mediaPlayer;
        controller.destroy();
        // Destroying the activity must release the audio player; END is the released state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio).getState());

        // setDataSource for this address throws IOException, so after the two clicks a player
        // exists but never plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://cdn.example/gone.mp3"), new IOException("gone"));
        screen = start(player.class, new Intent().putExtra("url", "http://cdn.example/gone.mp3")
                .putExtra("position", "0").putExtra("isfa", "no").putExtra("parent", "0").putExtra("ba", true));
        playPause = (ImageView) screen.findViewById(R.id.play_pause);
        playPause.performClick();
        playPause.performClick();
        idle();
        assertFalse(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void player2PlaysTheIntentsAddressOrSaysItIsMissing() {
        player2 screen = start(player2.class, new Intent().putExtra("url", "http://cdn.example/radio.mp3").putExtra("isfa", "yes"));
        assertEquals("http://cdn.example/radio.mp3", shadowOf((VideoView) screen.findViewById(R.id.buffer)).getVideoURIString());
        assertEquals(R.drawable.speak, resourceOf(screen.findViewById(R.id.is).getBackground()));

        screen = start(player2.class, new Intent().putExtra("url", "").putExtra("isfa", "no"));
        assertEquals("not exist", ShadowToast.getTextOfLatestToast());
        // With an empty url, no address is given to the VideoView.
        assertNull(shadowOf((VideoView) screen.findViewById(R.id.buffer)).getVideoURIString());
    }

    private static int resourceOf(Drawable drawable) {
        // The resource id the shadow records for the drawable, so icons can be compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }
}
