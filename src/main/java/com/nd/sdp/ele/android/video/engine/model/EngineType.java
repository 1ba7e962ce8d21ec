/*
 * Pairs each playback engine constant with an integer code and converts codes back to constants.
 */
package com.nd.sdp.ele.android.video.engine.model;

public enum EngineType {
    UNKNOWN(-1),
    ORIGINAL(0),
    VLC(1),
    VLC_NEW(2);

    private int value;

    EngineType(int value) {
        this.value = value;
    }

    /**
     * Only 0, 1 and 2 have cases; any other code, such as -1 or 5, yields UNKNOWN.
     */
    public static EngineType valueOf(int value) {
        switch (value) {
            case 0:
                return ORIGINAL;
            case 1:
                return VLC;
            case 2:
                return VLC_NEW;
            default:
                return UNKNOWN;
        }
    }
}
