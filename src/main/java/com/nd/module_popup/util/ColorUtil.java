/*
 * Parses a hex colour string into an ARGB int, adding full alpha to six-digit input and falling
 * back to white when parsing fails.
 */
package com.nd.module_popup.util;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    public static int getColorInHex(String color) {
        if (!TextUtils.isEmpty(color) && color.length() == 6) {
            // For example "ffb822" becomes "ffffb822"; other lengths are parsed as given, so "fff"
            // yields zero alpha.
            color = "ff" + color;
        }
        int value;
        try {
            // Parsing as a long lets eight digits such as ffffb822 (4294948898) fit; the int cast
            // keeps the low 32 bits, giving -18398.
            value = (int) Long.parseLong(color, 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Null, empty, non-hex or over-long input throws NumberFormatException and ends up
            // here.
            value = Color.WHITE;
        }

        return value;
    }
}
