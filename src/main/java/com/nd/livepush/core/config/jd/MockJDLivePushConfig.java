/*
 * Converts the same key-value push configuration into a SeniorConfig whose settings are plain
 * integers. toJDLivePushConfig fills orientation, resolution and frame rate through private
 * helpers, sets the camera and any present bitrates, and fixes audio at a bitrate of 48 and 44100
 * Hz. Fields it does not touch, such as reconnect count and time, keep the Java defaults of 0 or
 * false, because neither SeniorConfig nor BaseConfig initializes them.
 */
package com.nd.livepush.core.config.jd;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;

public class MockJDLivePushConfig {
    public SeniorConfig toJDLivePushConfig(VideoLivePushConfigurationImp livePushConfiguration){
        SeniorConfig seniorConfig = new SeniorConfig();
        seniorConfig.mOrientation = getOrientation(livePushConfiguration);
        seniorConfig.mResolution = getResolution(livePushConfiguration);
        if (livePushConfiguration.containsKey("KEY_CAMERA_FACE")) {
            int face = (int) livePushConfiguration.get("KEY_CAMERA_FACE");
            // Encodes the camera as 1 when the face value is exactly 1 and as 0 otherwise, the
            // same rule the Alivc mapping uses.
            seniorConfig.mCameraPattern = face == 1 ? 1 : 0;
        } else {
            seniorConfig.mCameraPattern = 0;
        }
        seniorConfig.mFrameRate = getFrameRate(livePushConfiguration);
        // Unboxes the stored value with an int cast, so a null stored under the key throws
        // NullPointerException and a non-Integer throws ClassCastException.
        if (livePushConfiguration.containsKey("KEY_VIDEO_BEST_BITRATE")) {
            seniorConfig.mMaxBitRate = (int) livePushConfiguration.get("KEY_VIDEO_BEST_BITRATE");
        }
        if (livePushConfiguration.containsKey("KEY_VIDEO_MIN_BITRATE")) {
            seniorConfig.mMinBitRate = (int) livePushConfiguration.get("KEY_VIDEO_MIN_BITRATE");
        }
        if (livePushConfiguration.containsKey("KEY_VIDEO_INIT_BITRATE")) {
            seniorConfig.mInitBitRate = (int) livePushConfiguration.get("KEY_VIDEO_INIT_BITRATE");
        }
        seniorConfig.mAudioBitrate = 48;    //Live Audio bit rate
        seniorConfig.mAudioSampleRate = 44100;  //Live Audio sample rate
        return seniorConfig;
    }

    /**
     * Encodes resolution as 0 for 360P through 4 for 1080P, with 3 (720P) as the default; 240P has
     * no case here, so it also yields 3.
     */
    private int getResolution(VideoLivePushConfigurationImp livePushConfiguration) {
        int resolutionInt = 3;
        if (livePushConfiguration.containsKey("KEY_RESOLUTION")) {
            SmartLiveResolution resolution = (SmartLiveResolution) livePushConfiguration.get("KEY_RESOLUTION");
            switch (resolution) {
                case RESOLUTION_360P:
                    resolutionInt = 0;
                    break;
                case RESOLUTION_480P:
                    resolutionInt = 1;
                    break;
                case RESOLUTION_540P:
                    resolutionInt = 2;
                    break;
                case RESOLUTION_720P:
                    resolutionInt = 3;
                    break;
                case RESOLUTION_1080P:
                    resolutionInt = 4;
                    break;
                default:
                    resolutionInt = 3;
                    break;
            }
        }
        return resolutionInt;
    }

    /**
     * Uses the same upward rounding as the Alivc frame rate mapping but returns the rate itself: 9
     * gives 10, 31 or more gives 20, and a missing key gives 20.
     */
    private int getFrameRate(VideoLivePushConfigurationImp livePushConfiguration) {
        int frameRateInt = 20;
        if (livePushConfiguration.containsKey("KEY_FRAME_RATE")) {
            int frameRate = (int) livePushConfiguration.get("KEY_FRAME_RATE");
            if (frameRate <= 8) {
                frameRateInt = 8;
            } else if (frameRate <= 10) {
                frameRateInt = 10;
            } else if (frameRate <= 12) {
                frameRateInt = 12;
            } else if (frameRate <= 15) {
                frameRateInt = 15;
            } else if (frameRate <= 20) {
                frameRateInt = 20;
            } else if (frameRate <= 25) {
                frameRateInt = 25;
            } else if (frameRate <= 30) {
                frameRateInt = 30;
            } else {
                frameRateInt = 20;
            }
        }
        return frameRateInt;
    }

    private int getOrientation(VideoLivePushConfigurationImp livePushConfiguration) {
        // Encodes orientation as 1 for portrait, which is the default, and as 0 when the landscape
        // flag is true.
        int orientation = 1;
        if (livePushConfiguration.containsKey("KEY_IS_LANDSCAPE")) {
            orientation = (boolean) livePushConfiguration.get("KEY_IS_LANDSCAPE")
                    ? 0 : 1;
        }
        return orientation;
    }
}
