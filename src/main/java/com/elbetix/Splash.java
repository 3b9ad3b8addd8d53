package com.elbetix;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Splash extends Activity {
    public static boolean flag;
    RelativeLayout linearLayout;
    ImageView mSoundImageView;
    private MediaPlayer mediaPlayer;
    /**
     * Delay in milliseconds.
     */
    private int _splashTime = 2000;
    boolean mPlaying = true;
    boolean mSoundState = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title bar, portrait orientation
        requestWindowFeature(1);
        setRequestedOrientation(1);
        // Must come after requestWindowFeature, which throws once content is set.
        setContentView(R.layout.splash);
        this.linearLayout = (RelativeLayout) findViewById(R.id.splash);
        // fullscreen
        getWindow().setFlags(1024, 1024);
        // open the dashboard after the splash delay
        new Handler().postDelayed(new Thread() {
            @Override
            public void run() {
                // Runs on the main thread through the Handler; this Thread is only used as a
                // Runnable and never started.
                Intent mainMenu = new Intent(Splash.this, dashboard.class);
                Splash.this.startActivity(mainMenu);
                // Finishing drops the splash from the back stack, so Back from the dashboard skips
                // it.
                Splash.this.finish();
            }
        }, this._splashTime);
    }
}
