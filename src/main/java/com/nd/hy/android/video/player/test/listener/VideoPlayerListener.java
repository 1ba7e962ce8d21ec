package com.nd.hy.android.video.player.test.listener;

/**
 * Receives the player's events that VideoPlayerTestComponent forwards: full screen on/off and the end of play.
 */
public interface VideoPlayerListener {

    void setFullScreen(boolean isFullScreen);

    void onVideoPlayerFinished();
}
