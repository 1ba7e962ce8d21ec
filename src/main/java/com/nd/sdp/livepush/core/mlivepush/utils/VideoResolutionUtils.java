/*
 * Maps a capture width and height to a SmartLiveResolution. The width decides alone except at 640,
 * where height 360 gives 360P and any other height gives 480P. Widths not listed also fall back to
 * 480P.
 */
package com.nd.sdp.livepush.core.mlivepush.utils;

import com.nd.sdp.livepush.common.capturer.emums.SmartLiveResolution;

/**
 * <p>手机端: 1920*1080, 1280*720, 640*360, 320*240</p>
 */

public class VideoResolutionUtils {

    public static SmartLiveResolution getResolution(long videoWidth, long videoHeight) {

        // Height is ignored for 1920, 1280 and 320, so 1920x1200 still maps to 1080P.
        switch ((int) videoWidth) {
            case 1920:
                return SmartLiveResolution.RESOLUTION_1080P;
            case 1280:
                return SmartLiveResolution.RESOLUTION_720P;
            case 640:
                if (videoHeight == 360) {
                    return SmartLiveResolution.RESOLUTION_360P;
                } else return SmartLiveResolution.RESOLUTION_480P;
            case 320:
                return SmartLiveResolution.RESOLUTION_240P;
        }
        return SmartLiveResolution.RESOLUTION_480P;
    }
}
