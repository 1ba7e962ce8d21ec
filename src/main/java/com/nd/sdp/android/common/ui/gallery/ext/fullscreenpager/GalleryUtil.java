/*
 * Sets system UI visibility flags: a low-profile mode for a given view, and a fullscreen,
 * stable-layout, sticky-immersive mode for an activity's decor view, which
 * undoActivityImmersiveMode clears again. The do... methods post the change to the view when the
 * decor view has no height yet, so it is applied after the first layout.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

class GalleryUtil {
    static void doImmersiveMode(final Activity context, final View targetView){
        final Window window = context.getWindow();
        // A height of 0 means the decor view has not been laid out yet, so the change waits for
        // the view's next message-queue turn.
        if(context.getWindow().getDecorView().getHeight() == 0){
            targetView.post(new Runnable() {
                @Override
                public void run() {
                    immersiveMode(window, targetView);
                }
            });
        }else{
            immersiveMode(window, targetView);
        }
    }

    static void doActivityImmersiveMode(final Activity activity){
        final View view = activity.getWindow().getDecorView();
        if(view.getHeight() == 0){
            view.post(new Runnable() {
                @Override
                public void run() {
                    activityImmersiveMode(view);
                }
            });
        }else{
            activityImmersiveMode(view);
        }
    }

    static void undoActivityImmersiveMode(final Activity activity){
        View decor = activity.getWindow().getDecorView();
        int visibility = decor.getSystemUiVisibility();
        // Only the flags that activityImmersiveMode sets are cleared; other visibility bits on the
        // decor view are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                visibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        decor.setSystemUiVisibility(visibility);
    }

    private static void activityImmersiveMode(View targetView){
        // Setting proper system ui visibility state
        int visibility = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Below Jelly Bean, visibility stays 0, which clears all flags.
            visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        }
        targetView.setSystemUiVisibility(visibility);

    }

    private static void immersiveMode(final Window window, final View targetView){
        // Replaces every current flag with low profile alone.
        targetView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}
