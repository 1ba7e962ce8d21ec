/*
 * Holds two fixed feature switches, decode-format support on and custom bitmap pool off, read
 * through static getters.
 */
package com.velsavan.android.monet.glide.util;

/**
 * Monet configuration
 */
public class Config {

    private static final boolean SUPPORT_DECODE_FORMAT = true;
    private static final boolean USE_CUSTOM_BITMAP_POOL = false;

    public static boolean isSupportDecodeFormat() {
        return SUPPORT_DECODE_FORMAT;
    }

    public static boolean isUseCustomBitmapPool() {
        return USE_CUSTOM_BITMAP_POOL;
    }
}
