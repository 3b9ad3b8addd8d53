/*
 * Plays a single stream URL from the "url" extra in Vitamio's VideoView; an "isfa" extra of "yes"
 * puts the speak image behind a black video area. onCreate reads both extras, binds the views and
 * calls StartPlay. StartPlay sets the backdrop, shows the spinner and starts playback, and onInfo
 * hides the spinner when Vitamio reports a download rate change.
 */
package com.elbetix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.CenterLayout;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class player2 extends Activity implements MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, DialogInterface.OnClickListener
         {
    CenterLayout centerLayout;
    private TextView downloadRateView, loadRateView;
    private ProgressBar pb;

    private Uri uri;
  /**
   * Must be present in the intent, since both onCreate and StartPlay call equals on it.
   */
  String isfa;

    private VideoView mVideoView;


    String path = "";

    /**
     * Needs mVideoView and pb bound, which onCreate does before calling it.
     */
    public void StartPlay() {

        if (isfa.equals("yes")){
            LinearLayout backdrop= findViewById(R.id.is);

            backdrop.setBackgroundResource(R.drawable.speak);
            mVideoView.setBackgroundColor(Color.parseColor("#000000"));

        }else{
            LinearLayout backdrop= findViewById(R.id.is);

            backdrop.setBackgroundResource(0);
            mVideoView.setBackgroundColor(Color.TRANSPARENT);


        }
         pb.setVisibility(View.VISIBLE);
        uri = Uri.parse(path);
        mVideoView.setVideoURI(uri);

        mVideoView.setMediaController(new MediaController(this));

        mVideoView.requestFocus();

        mVideoView.setOnInfoListener(this);

        mVideoView.setOnBufferingUpdateListener(this);

        mVideoView.setDrawingCacheEnabled(true);
        // Preparation keeps the spinner visible, so only onInfo hides it.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                pb.setVisibility(View.VISIBLE);
            }
        });

        mVideoView.start();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // When Vitamio's check returns false, onCreate stops here with no views bound.
        if (!LibsChecker.checkVitamioLibs(this))

            return;


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.player2);


        path= getIntent().getStringExtra("url");
        isfa= getIntent().getStringExtra("isfa");


        // mVideoView is not bound yet at this point, so only the backdrop is set; StartPlay
        // repeats the choice and also colors the video area.
        if (isfa.equals("yes")){
            LinearLayout backdrop= findViewById(R.id.is);

            backdrop.setBackgroundResource(R.drawable.speak);

        }

        mVideoView = findViewById(R.id.buffer);

        centerLayout = findViewById(R.id.centerl);

         pb = findViewById(R.id.probar);

        downloadRateView = findViewById(R.id.download_rate);

        loadRateView = findViewById(R.id.load_rate);

        // An empty url shows a toast instead of starting playback.
        if ("".equals(path)) {
            Toast.makeText(player2.this, "not exist",
                    Toast.LENGTH_LONG).show();

        } else {


            StartPlay();

        }




    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only a download rate change hides the spinner; true marks every info event as handled.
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


}
