/*
 * Reports whether the default locale writes right to left, reading the locale anew on each call.
 */
package com.nd.sdp.im.compat.ui;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

public class RtlBuilder {
    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
