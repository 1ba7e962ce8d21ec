package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * Flash mode of pictures; TORCH keeps the light on.
 */
public enum Flash implements Control {

    OFF(0), ON(1), AUTO(2), TORCH(3);

    public static final Flash DEFAULT = OFF;

    private final int value;

    Flash(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with that value, or null. */
    public static Flash fromValue(int value) {
        for (Flash item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
