/*
 * Builds the session type that AliLiveManager stores: its capture assembler is an
 * AliLiveCaptureAssembler made from the session's configuration, and it has no server controller.
 */
package com.nd.livepush.core;

import android.content.Context;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.core.VideoLiveServerController;
import com.nd.sdp.livepush.common.core.VideoLiveSession;

public class AliLiveSession
        extends
        VideoLiveSession<VideoLivePushConfigurationImp, AliLiveCaptureAssembler, VideoLiveServerController> {

    public static AliLiveSession newInstance(Context context, String key,
                                             VideoLivePushConfigurationImp option) {
        VideoLivePushConfigurationImp builder = option;
        // A null option is replaced by a configuration from a default Builder, so the constructor
        // never receives null.
        if (null == option) {
            builder = new VideoLivePushConfigurationImp.Builder().build();
        }
        return new AliLiveSession(context, key, builder);
    }

    public AliLiveSession(Context context, String key, VideoLivePushConfigurationImp option) {
        super(context, key, option);
    }

    @Override
    protected void init(Context context) {

    }

    @Override
    protected AliLiveCaptureAssembler buildCaptureAssembler(Context context,
                                                            VideoLivePushConfigurationImp option) {
        return new AliLiveCaptureAssembler(context, option);
    }

    @Override
    protected VideoLiveServerController buildServerController() {
        // This session supplies no server controller.
        return null;
    }
}
