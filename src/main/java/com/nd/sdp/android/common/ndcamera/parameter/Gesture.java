package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * Touch gestures the camera view can map to actions.
 */
public enum Gesture implements Control {

    PINCH(0), TAP(1), LONG_TAP(2), SCROLL_HORIZONTAL(3), SCROLL_VERTICAL(4);

    private final int value;

    Gesture(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with that value, or null. */
    public static Gesture fromValue(int value) {
        for (Gesture item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
