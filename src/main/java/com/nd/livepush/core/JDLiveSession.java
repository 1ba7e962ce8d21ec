/*
 * Session type that builds a JDLiveCaptureAssembler from the push configuration and supplies no
 * server controller, since buildServerController returns null and init does nothing.
 */
package com.nd.livepush.core;

import android.content.Context;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.core.VideoLiveServerController;
import com.nd.sdp.livepush.common.core.VideoLiveSession;

public class JDLiveSession extends VideoLiveSession<VideoLivePushConfigurationImp, JDLiveCaptureAssembler, VideoLiveServerController> {

    public JDLiveSession(Context context, String name, VideoLivePushConfigurationImp configuration) {
        super(context, name, configuration);
    }

    public static JDLiveSession newInstance(Context context, String name, VideoLivePushConfigurationImp configuration) {
        // A null configuration is replaced by the Builder defaults: 480P output, 15 fps, all four
        // bitrates 64 and the back camera.
        configuration = configuration == null ? new VideoLivePushConfigurationImp.Builder().build() : configuration;
        return new JDLiveSession(context, name, configuration);
    }

    @Override
    protected void init(Context context) {
    }

    @Override
    protected JDLiveCaptureAssembler buildCaptureAssembler(Context context, VideoLivePushConfigurationImp configuration) {
        // Each call creates a new assembler bound to the given context and configuration.
        return new JDLiveCaptureAssembler(context, configuration);
    }

    @Override
    protected VideoLiveServerController buildServerController() {
        return null;
    }
}
