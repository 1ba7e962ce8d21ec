/*
 * Short codes for bitmap pixel formats; DEFAULT is RGB_565.
 */
package com.velsavan.android.monet.core.load;

public class DecodeFormat {
    public static final short ARGB_8888 = 0x0101;
    public static final short RGB_565 = 0x0102;
    public static final short DEFAULT = RGB_565;
}
