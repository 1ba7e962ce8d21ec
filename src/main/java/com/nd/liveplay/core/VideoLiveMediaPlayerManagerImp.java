/*
 * Creates or reuses media players keyed by a player ID. When the ID is already registered,
 * createPlayer returns that player and updates only its configuration. Otherwise it builds a new
 * player for the provider type, sets its configuration and then its display, and registers it
 * under the ID. The empty-map branch and the not-found branch do the same work.
 */
package com.nd.liveplay.core;

import android.content.Context;

import com.nd.liveplay.core.config.VideoLivePlayConfigurationImp;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayer;
import com.nd.sdp.liveplay.common.core.VideoLiveMediaPlayerManager;
import com.nd.sdp.liveplay.common.core.config.MediaPlayerProviderType;
import com.nd.sdp.liveplay.common.exception.BaseVideoLiveError;
import com.nd.smartcan.commons.util.logger.Logger;

public class VideoLiveMediaPlayerManagerImp extends VideoLiveMediaPlayerManager<VideoLivePlayConfigurationImp> {


    @Override
    public void preInitKit(Context context) {

    }

    @Override
    public VideoLiveMediaPlayer createPlayer(Context context,
                                             String playerID,
                                             VideoLivePlayConfigurationImp videoLivePlayConfiguration,
                                             MediaPlayerProviderType type) throws BaseVideoLiveError {

        // A null Context is rejected before any lookup, even when the player would be reused.
        if (context == null) {
            throw new BaseVideoLiveError("when createPlayer, context is null");
        }

        VideoLiveMediaPlayer videoLiveMediaPlayer = null;
        //如果是第一次创建
        if (getPlayerMap() == null || getPlayerMap().size() <= 0) {
            Logger.d(getClass().getSimpleName(), "没有找到了VideoLiveMediaPlayer,创建一个");
            if (type == MediaPlayerProviderType.Ali) {
                videoLiveMediaPlayer = new AliVideoLiveMediaPlayer();
            }
            if (type == MediaPlayerProviderType.Aws) {
                videoLiveMediaPlayer = new AwsVideoLiveMediaPlayer();
            }
            videoLiveMediaPlayer.initVideoLivePlayConfiguration(videoLivePlayConfiguration);
            // The configuration is set before the display is built, and the player is registered
            // only after both steps succeed.
            videoLiveMediaPlayer.initVideoLiveDisplay(context);
            addVideoLiveMediaPlayer(playerID, videoLiveMediaPlayer);

        } else {
            if (getPlayerMap().containsKey(playerID)) {
                Logger.d(getClass().getSimpleName(), "找到了相同的VideoLiveMediaPlayer");
                videoLiveMediaPlayer = getPlayer(playerID);
                // A reused player keeps its existing display, because initVideoLiveDisplay is not
                // called again.
                videoLiveMediaPlayer.initVideoLivePlayConfiguration(videoLivePlayConfiguration);
            } else {
                Logger.d(getClass().getSimpleName(), "没找到相同的VideoLiveMediaPlayer,创建一个");
                if (type == MediaPlayerProviderType.Ali) {
                    videoLiveMediaPlayer = new AliVideoLiveMediaPlayer();
                }
                if (type == MediaPlayerProviderType.Aws) {
                    videoLiveMediaPlayer = new AwsVideoLiveMediaPlayer();
                }
                videoLiveMediaPlayer.initVideoLivePlayConfiguration(videoLivePlayConfiguration);
                videoLiveMediaPlayer.initVideoLiveDisplay(context);
                addVideoLiveMediaPlayer(playerID, videoLiveMediaPlayer);

            }
        }
        return videoLiveMediaPlayer;
    }
}
