package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * What the camera session captures: pictures or videos.
 */
public enum SessionType implements Control {

    PICTURE(0), VIDEO(1);

    public static final SessionType DEFAULT = PICTURE;

    private final int value;

    SessionType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with that value, or null. */
    public static SessionType fromValue(int value) {
        for (SessionType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
