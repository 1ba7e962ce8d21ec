// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
// The engine's licence (its init against the vendor's licence server) is never granted here: getInitResult
// answers false and getErrorcode the not-authorised code, so startPush pushes nothing.
package com.quanorio.media.live;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LiveSDK {
    /** 未授权 */
    public static final int ERROR_NOT_AUTHORIZED = -1001;

    private static LiveSDK sInstance;

    public static synchronized LiveSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LiveSDK();
        }
        return sInstance;
    }

    public boolean getInitResult() {
        return false;
    }

    public int getErrorcode() {
        return ERROR_NOT_AUTHORIZED;
    }

    public boolean getShowWaterMark() {
        return true;
    }

    public List<String> getFeature() {
        return new ArrayList<>();
    }
}
