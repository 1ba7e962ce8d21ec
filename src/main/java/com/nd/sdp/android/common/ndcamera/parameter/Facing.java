package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * Which camera: the one on the back or the front (selfie) one.
 */
public enum Facing implements Control {

    BACK(0), FRONT(1);

    public static final Facing DEFAULT = BACK;

    private final int value;

    Facing(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with that value, or null. */
    public static Facing fromValue(int value) {
        for (Facing item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
