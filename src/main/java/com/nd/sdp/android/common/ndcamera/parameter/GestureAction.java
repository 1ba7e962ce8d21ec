package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * What a mapped gesture does.
 */
public enum GestureAction implements Control {

    NONE(0), FOCUS(1), FOCUS_WITH_MARKER(2), CAPTURE(3), ZOOM(4), EXPOSURE_CORRECTION(5);

    private final int value;

    GestureAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with that value, or null. */
    public static GestureAction fromValue(int value) {
        for (GestureAction item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
