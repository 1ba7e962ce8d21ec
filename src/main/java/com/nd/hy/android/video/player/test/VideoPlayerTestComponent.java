/*
 * Bridges the app-factory event bus to a VideoPlayerListener. After init, this component
 * subscribes by its id to the player's fullscreen and finished events. receiveEvent turns each
 * event into a call on whatever listener setVideoPlayerListener last stored. Navigation requests
 * ignore the page URI and always lead to MainActivity.
 */
package com.nd.hy.android.video.player.test;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.video.player.test.listener.VideoPlayerListener;
import com.nd.hy.android.video.player.test.view.MainActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class VideoPlayerTestComponent extends ComponentBase {

    private VideoPlayerListener mVideoPlayerListener;

    @Override
    public void onInit() {

    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Both registrations use getId(), so these events come back to this component's
        // receiveEvent under the same names that receiveEvent matches.
        AppFactory.instance().registerEvent(getContext(), "sdp_event_set_fullscreen", getId(), "sdp_event_set_fullscreen", false);
        AppFactory.instance().registerEvent(getContext(), "sdp_event_player_finished", getId(), "sdp_event_player_finished", false);
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // The page URI is not read; every request starts MainActivity from the caller's context.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(MainActivity.class.getName());
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable mapScriptable) {
        // Event ids are compared ignoring case; any other id falls through and the map is returned
        // untouched.
        if ("sdp_event_set_fullscreen".equalsIgnoreCase(eventId)) {
            Log.d("receiveEvent", eventId);
            if (mapScriptable.containsKey("isFullScreen")) {
                // The value is unboxed from a cast, so a non-Boolean value throws
                // ClassCastException and a null one throws NullPointerException; with no listener
                // set the event is only logged.
                boolean isFullScreen = (Boolean) (mapScriptable.get("isFullScreen"));
                if (mVideoPlayerListener != null) {
                    mVideoPlayerListener.setFullScreen(isFullScreen);
                }
            }
        } else if ("sdp_event_player_finished".equalsIgnoreCase(eventId)) {
            Log.d("receiveEvent", eventId);
            if (mVideoPlayerListener != null) {
                mVideoPlayerListener.onVideoPlayerFinished();
            }
        }
        return mapScriptable;
    }

    public void setVideoPlayerListener(VideoPlayerListener videoPlayerListener) {
        mVideoPlayerListener = videoPlayerListener;
    }

    @Override
    public void onDestroy() {

    }
}
