/*
 * Pauses and resumes one SimpleExoPlayer as a single activity, identified by its hashCode, leaves
 * and returns to the foreground. Lifecycle events from every other activity in the application are
 * ignored. The player is held through a SoftReference, so once it has been reclaimed every
 * callback does nothing.
 */
package com.nd.sdp.android.common.ui.gallery.page.exovideo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.ref.SoftReference;

public class ExoActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Compared against Activity.hashCode(), so the caller must pass the hashCode of the activity
     * to watch; any activity whose hash happens to be equal would also match.
     */
    private int actUniqueID;//实例id
    private SoftReference<SimpleExoPlayer> simpleExoPlayerSoftReference;


    public ExoActivityLifecycleCallback(int id,SimpleExoPlayer player) {
        actUniqueID = id;
        this.simpleExoPlayerSoftReference = new SoftReference<>(player);
    }
    
    /**
     * A null activity never matches, so every callback returns early for it.
     */
    private boolean isVideoActivity(Activity activity){
        return activity != null && (actUniqueID == activity.hashCode());
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(!isVideoActivity(activity)){
            return;
        }

        // get() returns null once the player has been reclaimed, and then the resume is skipped.
        SimpleExoPlayer player = simpleExoPlayerSoftReference.get();
        if(player != null){
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(!isVideoActivity(activity)){
            return;
        }

        // Pausing only clears playWhenReady and does not stop the player, so onActivityResumed can
        // continue from the same position.
        SimpleExoPlayer player = simpleExoPlayerSoftReference.get();
        if(player != null){
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
