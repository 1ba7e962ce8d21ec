/*
 * Translates a generic push configuration, read as a key-value map, into an AlivcLivePushConfig
 * for the Alivc pusher. toAlivcLivePushConfig creates the config and fills orientation and
 * resolution through the two private helpers. It then maps camera, frame rate and the three
 * optional bitrates, and fixes retry count, retry interval, autofocus, preview fill mode and a
 * 44100 Hz audio sample rate. Every key is optional, and a missing key leaves a default in place.
 * A present value of the wrong type fails its cast with a ClassCastException.
 */
package com.nd.livepush.core.config.ali;

import com.alivc.live.pusher.AlivcAudioSampleRateEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;

public class MockAlivcLivePushConfig {
    /**
     * Builds a new config on each call and keeps no state, so the same configuration object can be
     * converted more than once.
     */
    public AlivcLivePushConfig toAlivcLivePushConfig(VideoLivePushConfigurationImp livePushConfiguration) {
        AlivcLivePushConfig alivcLivePushConfig = new AlivcLivePushConfig();
        //设置预览方向
        alivcLivePushConfig.setPreviewOrientation(getOrientation(livePushConfiguration));
        //设置分辨率
        alivcLivePushConfig.setResolution(getResolution(livePushConfiguration));
        // Retry count and interval are fixed here, and no key in the configuration can override
        // them.
        alivcLivePushConfig.setConnectRetryCount(10);
        alivcLivePushConfig.setConnectRetryInterval(9000);
        // 自动聚焦
        alivcLivePushConfig.setAutoFocus(true);
        // 摄像机方向
        if (livePushConfiguration.containsKey("KEY_CAMERA_FACE")) {
            // Only the value 1 selects the front camera; 0, 2 or any other integer gives the back
            // camera, as a missing key does.
            int face = (int) livePushConfiguration.get("KEY_CAMERA_FACE");
            alivcLivePushConfig.setCameraType(face == 1 ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        } else {
            alivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        }
        // fps set the push frame rate
        if (livePushConfiguration.containsKey("KEY_FRAME_RATE")) {
            int frameRate = (int) livePushConfiguration.get("KEY_FRAME_RATE");
            AlivcFpsEnum alivcFpsEnum;
            // Rounds the requested rate up to the next supported step: 14 gives FPS_15, 21 gives
            // FPS_25, and 0 or negative values give FPS_8.
            if (frameRate <= 8) {
                alivcFpsEnum = AlivcFpsEnum.FPS_8;
            } else if (frameRate <= 10) {
                alivcFpsEnum = AlivcFpsEnum.FPS_10;
            } else if (frameRate <= 12) {
                alivcFpsEnum = AlivcFpsEnum.FPS_12;
            } else if (frameRate <= 15) {
                alivcFpsEnum = AlivcFpsEnum.FPS_15;
            } else if (frameRate <= 20) {
                alivcFpsEnum = AlivcFpsEnum.FPS_20;
            } else if (frameRate <= 25) {
                alivcFpsEnum = AlivcFpsEnum.FPS_25;
            } else if (frameRate <= 30) {
                alivcFpsEnum = AlivcFpsEnum.FPS_30;
            } else {
                // Rates above 30, such as 60, are not clamped to 30 but fall back to FPS_20, the
                // same value used when the key is absent.
                alivcFpsEnum = AlivcFpsEnum.FPS_20;
            }
            alivcLivePushConfig.setFps(alivcFpsEnum);
        } else {
            alivcLivePushConfig.setFps(AlivcFpsEnum.FPS_20);
        }
        // Each bitrate is copied only when its key is present, while the settings above always get
        // a value; the stored value must be an Integer.
        if (livePushConfiguration.containsKey("KEY_VIDEO_BEST_BITRATE")) {
            alivcLivePushConfig.setTargetVideoBitrate((Integer) livePushConfiguration.get("KEY_VIDEO_BEST_BITRATE"));
        }
        if (livePushConfiguration.containsKey("KEY_VIDEO_MIN_BITRATE")) {
            alivcLivePushConfig.setMinVideoBitrate((Integer) livePushConfiguration.get("KEY_VIDEO_MIN_BITRATE"));
        }
        if (livePushConfiguration.containsKey("KEY_VIDEO_INIT_BITRATE")) {
            alivcLivePushConfig.setInitialVideoBitrate((Integer) livePushConfiguration.get("KEY_VIDEO_INIT_BITRATE"));
        }
        alivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        alivcLivePushConfig.setAudioSamepleRate(AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_44100);
        return alivcLivePushConfig;
    }

    /**
     * Maps the shared resolution enum onto the Alivc enum of the same name, starting from 720P,
     * which is kept when the key is missing or the value matches no listed case.
     */
    private AlivcResolutionEnum getResolution(VideoLivePushConfigurationImp livePushConfiguration) {
        AlivcResolutionEnum alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_720P;
        if (livePushConfiguration.containsKey("KEY_RESOLUTION")) {
            SmartLiveResolution resolution = (SmartLiveResolution) livePushConfiguration.get("KEY_RESOLUTION");
            switch (resolution) {
                case RESOLUTION_240P:
                    alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_240P;
                    break;
                case RESOLUTION_360P:
                    alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_360P;
                    break;
                case RESOLUTION_480P:
                    alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_480P;
                    break;
                case RESOLUTION_540P:
                    alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_540P;
                    break;
                case RESOLUTION_720P:
                    alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_720P;
                    break;
                case RESOLUTION_1080P:
                    alivcResolutionEnum = AlivcResolutionEnum.RESOLUTION_1080P;
                default:
                    break;
            }
        }
        return alivcResolutionEnum;
    }

    private AlivcPreviewOrientationEnum getOrientation(VideoLivePushConfigurationImp livePushConfiguration) {
        AlivcPreviewOrientationEnum alivcPreviewOrientationEnum = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        // A true flag gives landscape with the home side on the right; false or no key gives
        // portrait.
        if (livePushConfiguration.containsKey("KEY_IS_LANDSCAPE")) {
            alivcPreviewOrientationEnum = (boolean) livePushConfiguration.get("KEY_IS_LANDSCAPE")
                    ? AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT
                    : AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
        }
        return alivcPreviewOrientationEnum;
    }
}
