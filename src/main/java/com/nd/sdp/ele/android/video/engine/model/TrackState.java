/*
 * Bit flags for track types, plus a check for video.
 */
package com.nd.sdp.ele.android.video.engine.model;

public class TrackState {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 1 << 1;

    /**
     * TYPE_UNKNOWN (0) counts as containing video; 3 (audio plus video) returns true, and 1
     * returns false.
     */
    public static boolean containVideo(int type) {
        if (type == TYPE_UNKNOWN) {
            return true;
        }
        return (type & TYPE_VIDEO) > 0;
    }
}
