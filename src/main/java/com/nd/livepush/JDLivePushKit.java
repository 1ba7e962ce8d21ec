/*
 * Binds the generic push kit to the jdcloud manager. The kit obtains its manager through
 * buildVideoLiveManager, and destroy, start, stop, pause and resume each forward to that manager.
 * A BaseError thrown by the manager is caught and only its stack trace is printed, so callers
 * receive no failure signal. sdkVersion reports a fixed JSON description of the vendor SDK.
 */
package com.nd.livepush;

import com.nd.livepush.core.JDLiveManager;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.capturer.VideoLiveResourceStream;
import com.nd.sdp.livepush.common.execption.BaseError;

public class JDLivePushKit extends VideoLivePushKit<JDLiveManager, VideoLivePushConfigurationImp> {
    @Override
    public JDLiveManager buildVideoLiveManager() {
        // Each call constructs a new JDLiveManager.
        return new JDLiveManager();
    }



    @Override
    public void configResourceLive(VideoLiveResourceStream liveResourceStream) {

    }

    @Override
    public void destroyKit() {
        try {
            // Obtains the manager from the base kit and tears it down.
            getVideoLiveManager().destroy();
        } catch (BaseError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPush() {
        try {
            getVideoLiveManager().startPush();
        } catch (BaseError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPush() {
        try {
            getVideoLiveManager().stopPush();
        } catch (BaseError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pausePush() {
        try {
            getVideoLiveManager().pausePush();
        } catch (BaseError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resumePush() {
        try {
            getVideoLiveManager().resumePush();
        } catch (BaseError e) {
            e.printStackTrace();
        }
    }

    @Override
    public String sdkVersion() {
        // Fixed JSON naming the vendor and its SDK version.
        return "{\"version\":\"1.0.0\",\"name\":\"jdcloud\"}";
    }
}
