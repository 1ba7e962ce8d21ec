/*
 * Screen aspect-ratio choices, each with an integer code. The codes are used as drop-down item
 * types and as the camera's screen size value.
 */
package com.nd.sdp.android.common.ndcamera.enumconfig;

import com.nd.sdp.android.common.ndcamera.parameter.Control;

import java.io.Serializable;

/**
 * 屏幕尺寸类型
 */
public enum ScreenSize implements Serializable, Control {

    ONE_AND_ONE(1), FOUR_AND_THREE(2), SIXTEEN_AND_NINE(3);

    private int value;

    private ScreenSize(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Returns null for codes other than 1, 2 or 3, so callers that switch on the result need a
     * known code.
     */
    public static ScreenSize fromValue(int value) {
        ScreenSize[] enumArray = ScreenSize.values();
        for (ScreenSize me : enumArray) {
            if (me.value() == value) {
                return me;
            }
        }
        return null;
    }
}
