/*
 * Shows a full-screen, portrait splash layout, then after a fixed delay opens the dashboard screen
 * and closes itself.
 */
package com.elbetix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class Splash extends Activity {
    public static boolean flag;
    RelativeLayout splashLayout;
    ImageView mSoundImageView;
    private MediaPlayer mediaPlayer;
    /**
     * Delay in milliseconds; 2000 opens the dashboard two seconds after onCreate.
     */
    private int _splashTime = 2000;
    boolean mPlaying = true;
    boolean mSoundState = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title bar, portrait orientation
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This must follow requestWindowFeature, because window features have to be requested
        // before content is added.
        setContentView(R.layout.splash);
        this.splashLayout = findViewById(R.id.splash);
        // fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // open the dashboard after the splash delay
        new Handler().postDelayed(new Thread() {
            @Override
            public void run() {
                Intent mainMenu = new Intent(Splash.this, dashboard.class);
                Splash.this.startActivity(mainMenu);
                // Finishing removes the splash from the back stack, so Back from the dashboard
                // does not return here.
                Splash.this.finish();
            }
        }, this._splashTime);
    }
}
