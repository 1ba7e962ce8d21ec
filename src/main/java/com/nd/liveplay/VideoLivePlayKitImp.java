/*
 * A play kit that forwards player commands to a VideoLiveMediaPlayerManagerImp, with each player
 * looked up by a string key. preInitKit creates the manager and initKit initialises it. preview
 * creates a player, attaches its display view to a caller-supplied container, and starts it. The
 * other control methods (play, pause, seek, speed, resume, stop, reset, display path) look up the
 * player for the key and skip the call when none is found. Most of them catch BaseVideoLiveError
 * and log it instead of passing it on.
 */
package com.nd.liveplay;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nd.liveplay.core.VideoLiveMediaPlayerManagerImp;
import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.VideoLivePlayKit;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLivePlayKitImp extends VideoLivePlayKit<VideoLiveMediaPlayerManagerImp, VideoLivePlayConfigurationImp> {

    private static String TAG = "VideoLivePlayKitImp";

    public VideoLivePlayKitImp() {
    }

    /**
     * A new manager is created on every call, replacing any earlier one. The methods below
     * dereference it, so this must run first; initKit, preview, play, seekTo, getDuration and the
     * other controls would fail without it.
     */
    @Override
    public void preInitKit(Context context) {
        mVideoLiveMediaPlayerManager = new VideoLiveMediaPlayerManagerImp();
        mVideoLiveMediaPlayerManager.preInitKit(context);
    }

    @Override
    public void initKit(Context context) {
        Logger.d(TAG, "initKit();");
        // This initialises the manager that preInitKit assigned, so the two calls must come in
        // that order.
        mVideoLiveMediaPlayerManager.init(context);
    }

    @Override
    public JSONObject getSdkVersion() {
        // The version data is a fixed JSON literal. If parsing throws, the stack trace is printed
        // and null is returned.
        JSONObject jsonObject=null;
        try{
             jsonObject = new JSONObject("{\"version\": \"2.2.0\",\"sdk_name\": \"aliyun\"}");
        }catch (JSONException e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * This overload always selects the Ali provider.
     */
    @Override
    public void preview(Context context, String playerKey, VideoLivePlayConfigurationImp mineConfig, ViewGroup parent) {
        //默认用Ali播放器播放
        preview(context, playerKey, mineConfig, parent, MediaPlayerProviderType.Ali);
    }

    @Override
    public void preview(Context context, String playerKey, VideoLivePlayConfigurationImp mineConfig, ViewGroup parent, MediaPlayerProviderType providerType) {
        Logger.d(TAG, "preview(" + playerKey + "," + providerType + ");");
        try {

            // When the manager returns no player, the method logs and returns early: nothing is
            // attached and nothing plays.
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.createPlayer(context, playerKey, mineConfig, providerType);
            if (videoLivePlayer == null) {
                Logger.d(TAG, "没有找到LiveMediaPlayer");
                return;
            }
            VideoLiveDisplay videoLiveDisplay = videoLivePlayer.getVideoLiveDisplay();
            if (videoLiveDisplay != null) {
                // There are three cases for the display view's current parent. With no parent, it
                // is added to the given container. With a ViewGroup parent, it is moved only if
                // that parent is a different container. With any other kind of ViewParent, neither
                // attach nor play happens.
                ViewParent view = videoLiveDisplay.getDisplayView().getParent();
                if (view != null) {
                    ViewGroup viewGroup = null;
                    if (view instanceof ViewGroup){
                        viewGroup = (ViewGroup) view;
                    }
                    if (viewGroup != null) {
                        // Parents are compared by identity, so the view is moved whenever it sits
                        // in another container. On a move, only the display view is taken out of
                        // the old container.
                        if(viewGroup != parent) {
                            viewGroup.removeView(videoLiveDisplay.getDisplayView());
                            parent.addView(videoLiveDisplay.getDisplayView());
                        }
                        // reset and then play run even when the view was already in the given
                        // container, so calling preview again with the same key restarts playback.
                        videoLivePlayer.reset();
                        videoLivePlayer.play();
                    }
                } else {
                    parent.addView(videoLiveDisplay.getDisplayView());
                    videoLivePlayer.reset();
                    videoLivePlayer.play();
                }
            } else {
                Logger.d(TAG, "没有找到VideoLiveDisplay");
            }

        } catch (BaseVideoLiveError baseVideoLiveError) {
            // Only BaseVideoLiveError is caught. It is logged under this class's simple name and
            // not rethrown, so the caller gets no signal that preview failed.
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }


    @Override
    public void play(String playerKey) {
        Logger.d(TAG, "play(" + playerKey + ")");
        try {
            // An unknown key gives a null player, and the call is then silently skipped; a lookup
            // error is logged, not thrown.
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.play();

            }

        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    /**
     * Although the signature declares BaseVideoLiveError, any such error from the lookup or from
     * pause is caught and logged here. setPlaySpeed, resume and reset below do the same.
     */
    @Override
    public void pause(String playerKey) throws BaseVideoLiveError {
        Logger.d(TAG, "pause(" + playerKey + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.pause();
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    /**
     * Both seekTo overloads pass the value unchanged to the player's matching overload; no range
     * check is done here.
     */
    @Override
    public void seekTo(String playerKey, float time) {
        Logger.d(TAG, "seekTo(" + playerKey + "," + time + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.seekTo(time);
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    @Override
    public void seekTo(String playerKey, int time) {
        Logger.d(TAG, "seekTo(" + playerKey + "," + time + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.seekTo(time);
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    @Override
    public void setPlaySpeed(String playerKey, float speed) throws BaseVideoLiveError {
        Logger.d(TAG, "setPlaySpeed(" + playerKey + "," + speed + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.setPlaySpeed(speed);
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    @Override
    public void resume(String playerKey) throws BaseVideoLiveError {
        Logger.d(TAG, "resume(" + playerKey + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.resume();
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    @Override
    public void stop(String playerKey) {
        Logger.d(TAG, "stop(" + playerKey + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.stop();
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }

    @Override
    public void destory(String playerKey) throws BaseVideoLiveError {
        Logger.d(TAG, "destory(" + playerKey + ");");
        if (mVideoLiveMediaPlayerManager != null) { //playerkey为过滤条件
            // The key acts as a filter. A non-empty key removes only that player, while a null or
            // "" key tears down every player through the manager's destory. Unlike the controls
            // above, this is not wrapped in try/catch, so errors reach the caller.
            if ((playerKey != null) && (playerKey.length() > 0)) {
                mVideoLiveMediaPlayerManager.removePlayer(playerKey);
            } else {
                mVideoLiveMediaPlayerManager.destory();
            }
        }
    }

    @Override
    public void reset(String playerKey) throws BaseVideoLiveError {
        Logger.d(TAG, "reset(" + playerKey + ");");
        try {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.reset();
            }
        } catch (BaseVideoLiveError baseVideoLiveError) {
            LiveSdkDebugUtils.loges(getClass().getSimpleName(), baseVideoLiveError);
        }
    }


    @Override
    public int getDuration(String playerKey) {
        // An unknown key yields 0, the same value a real zero-length duration would give.
        VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
        if (videoLivePlayer == null) {
            return 0;
        }
        return videoLivePlayer.getDuration();
    }

    @Override
    public int getCurrentPosition(String playerKey) {
        // 0 is returned both when there is no manager and when there is no player for the key.
        if (mVideoLiveMediaPlayerManager != null) {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer == null) {
                return 0;
            }
            return videoLivePlayer.getCurrentPosition();
        }
        return 0;
    }


    @Override
    public void changeDisplayPath(String playerKey, String displayPath) {
        Logger.d(TAG, "changeDisplayPath(" + playerKey + "," + displayPath + ");");
        // A missing manager or player makes this a silent no-op; the call has no try/catch, so any
        // error from setDisplayPath propagates.
        if (mVideoLiveMediaPlayerManager != null) {
            VideoLiveMediaPlayer videoLivePlayer = mVideoLiveMediaPlayerManager.getPlayer(playerKey);
            if (videoLivePlayer != null) {
                videoLivePlayer.setDisplayPath(displayPath);
            }
        }
    }

}
