/*
 * Stand-in for Vitamio's LibsChecker (Vitamio is not served here). Playback is handed on to
 * Android's own player, which has no native libraries to unpack, so they are always ready.
 */
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    public static boolean checkVitamioLibs(Activity context) {
        return true;
    }
}
