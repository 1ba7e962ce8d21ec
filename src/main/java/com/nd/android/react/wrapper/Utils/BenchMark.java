/*
 * Measures time to interactive for a React screen. registerTTI records a start time. A marker
 * listener, registered when the class loads, logs the time elapsed when content appears.
 */
package com.nd.android.react.wrapper.Utils;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.nd.smartcan.commons.util.logger.Logger;

import javax.annotation.Nullable;

public class BenchMark {
    private static long mTTIStartTime = 0;
    private static long mTTIEndTime = 0;

    private static ReactMarker.MarkerListener mListenerForTTI = new ReactMarker.MarkerListener() {
        @Override
        public void logMarker(ReactMarkerConstants name, @Nullable String tag, int instanceKey) {
            // This runs on every CONTENT_APPEARED marker, so each appearance logs the time since
            // the latest registerTTI call. If registerTTI was never called, the start is 0 and the
            // raw clock value is logged.
            if(name == ReactMarkerConstants.CONTENT_APPEARED){
                mTTIEndTime = System.currentTimeMillis();
                Logger.i("MeasureTTI", "TTI=" + (mTTIEndTime - mTTIStartTime));
            }
        }
    };

    static {
        // Registration happens at class load, so the first registerTTI call also installs the
        // listener.
        ReactMarker.addListener(mListenerForTTI);
    }

    public static void registerTTI () {
        mTTIStartTime = System.currentTimeMillis();
    }
}
