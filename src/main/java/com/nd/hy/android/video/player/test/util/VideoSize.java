/*
 * Holds the mini and fullscreen player dimensions an activity computes, plus a helper for the
 * default mini size.
 */
package com.nd.hy.android.video.player.test.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

public class VideoSize {
    public int fullscreenWidth;
    public int fullscreenHeight;
    public int miniWidth;
    public int miniHeight;

    public static Point getMiniSize(Activity activity) {
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        // Height is 56% of display width with integer division, e.g. a width of 1080 gives 604.
        return new Point(display.getWidth(), display.getWidth() * 56 / 100);
    }
}
