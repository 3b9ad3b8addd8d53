/*
 * Stand-in for Vitamio's MediaPlayer (Vitamio is not served here): the event codes and listener
 * types that the app implements. io.vov.vitamio.widget.VideoView delivers Android's player events
 * through them.
 */
package io.vov.vitamio;

public class MediaPlayer {

    /** Android's report of the network bandwidth, extra in kbit/s: the player's download rate. */
    public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 703;

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
