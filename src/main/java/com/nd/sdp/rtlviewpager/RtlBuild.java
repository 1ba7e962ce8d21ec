/*
 * Reports whether the default locale's layout direction is right-to-left, reading it again on each
 * call.
 */
package com.nd.sdp.rtlviewpager;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

public class RtlBuild {
        public static boolean isRtl(){
                return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }
}
