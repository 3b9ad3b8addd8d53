/*
 * Plays one entry of a channel list stored in the "live" table, chosen by the "parent" and
 * "position" extras. It plays the entry in Vitamio's VideoView or, when the "ba" extra is true,
 * hands the URL to another app through an ACTION_VIEW intent. onCreate copies every row's URL and
 * audio marker into two arrays indexed like the cursor, then StartPlay draws the backdrop, arrows
 * and playback for the entry at pos. The next and prev buttons move pos by one and call StartPlay
 * again, so pos, path and the arrays must stay in step. A separate android.media.MediaPlayer
 * serves the play/pause toggle, and onDestroy frees it along with the cursor.
 */
package com.elbetix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbetix.utils_adapters.DatabaseHelper;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.CenterLayout;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.IOException;

public class player extends Activity implements MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, DialogInterface.OnClickListener, SurfaceHolder.Callback {
    CenterLayout centerLayout;
    private TextView downloadRateView, loadRateView;
    private ProgressBar pb;

    private Uri uri;
    Cursor cursor;
    ImageView next, prev, playPause, call, sms;
    DatabaseHelper databaseHelper;
    /**
     * Index into cursor, urls and isoudio of the entry on screen; 0 hides prev and the row count
     * minus one hides next.
     */
    Integer pos;
    String poss, parent;
    /**
     * Parallel arrays filled once in onCreate from columns 3 and 5 of the rows, trimmed; an
     * isoudio value of "no" selects the speak backdrop.
     */
    String[] urls, isoudio;
    Boolean ba;
    /**
     * True while the toggle's audio is meant to be on; each tap of playPause flips it.
     */
    Boolean flag = true;
    private VideoView mVideoView;
    /**
     * Toggle-only player, separate from the VideoView; it is null after StartPlay's VideoView
     * branch runs or after the toggle turns audio off.
     */
    android.media.MediaPlayer mediaPlayer = null;

    String path = "";

    /**
     * Reads pos and path, so callers set both first, as the next and prev listeners do.
     */
    public void StartPlay() {

        // "no" puts the speak image behind a black video area; any other value clears the image
        // and makes the video area transparent.
        if (isoudio[pos].equals("no")) {
            LinearLayout backdrop = findViewById(R.id.is);

            backdrop.setBackgroundResource(R.drawable.speak);
            mVideoView.setBackgroundColor(Color.parseColor("#000000"));

        } else {
            LinearLayout backdrop = findViewById(R.id.is);

            backdrop.setBackgroundResource(0);
            mVideoView.setBackgroundColor(Color.TRANSPARENT);


        }
        // With 3 rows, pos 0 hides prev and shows next, and pos 2 hides next; a single row hides
        // both.
        if (pos == 0) prev.setVisibility(View.INVISIBLE);
        else prev.setVisibility(View.VISIBLE);
        if (pos == cursor.getCount() - 1) next.setVisibility(View.INVISIBLE);
        else next.setVisibility(View.VISIBLE);
        uri = Uri.parse(path);
        // When ba is true the VideoView is left alone and the URL goes to whatever app handles
        // ACTION_VIEW for it.
        if (ba) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            startActivity(intent);
        } else {
            playPause.setVisibility(View.GONE);

            // Releasing the toggle player stops any audio it was playing before the VideoView
            // takes the stream.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mVideoView.setVideoURI(uri);

            // A new MediaController is attached on each call, and info events go to onInfo, which
            // hides the spinner.
            mVideoView.setMediaController(new MediaController(this));

            mVideoView.requestFocus();

            mVideoView.setOnInfoListener(this);

            mVideoView.setOnBufferingUpdateListener(this);

            mVideoView.setDrawingCacheEnabled(true);

            mVideoView.start();

        }


    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // When Vitamio's check returns false, onCreate stops here with no content view and no
        // fields set.
        if (!LibsChecker.checkVitamioLibs(this))

            return;


        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.player);

        databaseHelper = new DatabaseHelper(getApplicationContext());
        mediaPlayer = new android.media.MediaPlayer();
        playPause = findViewById(R.id.play_pause);
        path = getIntent().getStringExtra("url");
        parent = getIntent().getStringExtra("parent");
        ba = getIntent().getBooleanExtra("ba", false);
        poss = getIntent().getStringExtra("position");
        // "position" arrives as text; a missing or non-numeric value makes parseInt throw.
        pos = Integer.parseInt(poss);

        // sqlEscapeString quotes and escapes the parent before it joins the selection; a missing
        // extra becomes the text "null".
        cursor = databaseHelper.getItems("live", "parent=" + DatabaseUtils.sqlEscapeString(String.valueOf(parent)));
        // One slot per row, so urls[i] and isoudio[i] describe cursor row i; columns are read by
        // index, so the table's column order must match.
        urls = new String[cursor.getCount()];
        isoudio = new String[cursor.getCount()];
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            urls[i] = cursor.getString(3).trim();
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            isoudio[i] = cursor.getString(5).trim();
        }
        mVideoView = findViewById(R.id.buffer);
        centerLayout = findViewById(R.id.centerl);
        pb = findViewById(R.id.probar);
        next = findViewById(R.id.next);
        prev = findViewById(R.id.prev);
        sms = findViewById(R.id.sms);
        call = findViewById(R.id.call);
        // The spinner stays until onInfo reports a download rate change or the toggle hides it.
        pb.setVisibility(View.VISIBLE);
        if (pos == 0) prev.setVisibility(View.INVISIBLE);
        else prev.setVisibility(View.VISIBLE);
        if (pos == cursor.getCount() - 1) next.setVisibility(View.INVISIBLE);
        else next.setVisibility(View.VISIBLE);

        // Sets the backdrop before playback starts; StartPlay applies the same choice again.
        if (isoudio[pos].equals("no")) {
            LinearLayout backdrop = findViewById(R.id.is);

            backdrop.setBackgroundResource(R.drawable.speak);

        } else {
            LinearLayout backdrop = findViewById(R.id.is);

            backdrop.setBackgroundResource(0);
            mVideoView.setBackgroundColor(Color.TRANSPARENT);


        }
        downloadRateView = findViewById(R.id.download_rate);

        loadRateView = findViewById(R.id.load_rate);

        // An empty "url" extra leaves the screen without playback until next or prev is tapped.
        if (!"".equals(path)) {
            StartPlay();
        }


        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Stops at the last row, matching the hidden arrow; from here on, path comes from
                // urls instead of the intent.
                if (pos != cursor.getCount() - 1) {
                    pos = pos + 1;
                    path = urls[pos];
                    StartPlay();

                }
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Mirror of next: stops at row 0.
                if (pos != 0) {
                    pos = pos - 1;
                    path = urls[pos];
                    StartPlay();

                }
            }
        });
        sms.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a messaging app on a draft to the fixed number given in the "address"
                // extra, with no text filled in.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setType("vnd.android-dir/mms-sms"); // Set MIME type to generic text message
                sendIntent.putExtra("address", "30000000");
                startActivity(sendIntent);


            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_DIAL only fills the dialer; the user still places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "+980000000000"));
                startActivity(callIntent);
            }
        });
        playPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // With audio on, a tap stops and frees mediaPlayer and shows the mute icon.
                if (flag) {
                    pb.setVisibility(View.GONE);
                    flag = false;
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playPause.setImageResource(R.drawable.btn_sound_mute_normal);

                } else {
                    pb.setVisibility(View.VISIBLE);
                    // Hide the progress bar again after 20 seconds
                    final Thread r = new Thread() {
                        public void run() {
                            pb.setVisibility(View.GONE);

                        }
                    };
                    // The Thread object serves only as a Runnable: the Handler runs its run() on
                    // the main thread, and no thread is started.
                    Handler h = new Handler();
                    h.postDelayed(r, 20000);
                    flag = true;
                    try {
                        mediaPlayer = new android.media.MediaPlayer();
                        // If setDataSource throws, the catch only prints the trace; flag has
                        // already been set and the play icon is still applied.
                        mediaPlayer.setDataSource(path);

                        // prepareAsync() returns at once; the stream starts once it is ready, and
                        // not at all when it fails.
                        mediaPlayer.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
                            public void onPrepared(android.media.MediaPlayer mp) {
                                mp.start();
                            }
                        });
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    playPause.setImageResource(R.drawable.btn_sound_play_normal);
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops the toggle's audio and frees its player and the channel rows.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Closing the cursor is enough here because urls and isoudio already hold the rows'
        // strings.
        if (cursor != null) cursor.close();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only a download rate change is acted on, hiding the spinner; returning true marks every
        // info event as handled.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                pb.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
