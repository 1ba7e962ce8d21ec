package com.nd.sdp.android.common.ndcamera.parameter;

/**
 * Video encoder: the device default, H.263 or H.264 (values as NdConfig.DEVICE_DEFAULT/H_263/H_264).
 */
public enum VideoCodec implements Control {

    DEVICE_DEFAULT(0), H_263(1), H_264(2);

    public static final VideoCodec DEFAULT = DEVICE_DEFAULT;

    private final int value;

    VideoCodec(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The constant with that value, or null. */
    public static VideoCodec fromValue(int value) {
        for (VideoCodec item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
