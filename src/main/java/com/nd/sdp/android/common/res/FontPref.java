/*
 * Stores the user's chosen font size as a level from 0 to 4 under a per-user key in
 * RememberHolder, and maps that level to and from the five FontStyle resources. The user id in the
 * key comes from the first IUserService found when the class loads, and setUserId can replace it.
 * Display names come from the first IFontSizeNameService when it returns a non-empty array,
 * otherwise from the FontStyleName string array.
 */
package com.nd.sdp.android.common.res;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.nd.sdp.android.common.res.setting.RememberHolder;
import com.nd.sdp.android.common.res.util.R;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.Iterator;

/**
 * This is for font theme helper by user config
 *
 */
public class FontPref {

    /**
     * Fills the %s in KEY_FONT_STYLE, e.g. uid 42 gives sdp_common_font_style_42; while it is
     * null, String.format writes the key as sdp_common_font_style_null.
     */
    public static String KEY_UID;

    @Deprecated
    public static void setUserId(String uid) {
        KEY_UID = uid;
    }

    public static final String KEY_FONT_STYLE = "sdp_common_font_style_%s";
    private static final int PREF_SMALL = 0; // pref small
    private static final int PREF_MEDIUM = 1; // pref default
    private static final int PREF_LARGE = 2; // pref large
    private static final int PREF_XLARGE = 3; // pref xlarge
    private static final int PREF_XXLARGE = 4; // pref xxlarge

    static {
        // Runs once when the class loads and uses only the first service's id; a user change after
        // that reaches the key only through setUserId.
        Iterable<IUserService> oipApis = AnnotationServiceLoader.load(IUserService.class);
        Iterator<IUserService> iter = oipApis.iterator();
        if (iter.hasNext()) {
            KEY_UID = iter.next().getUserId();
        }
    }

    /**
     * Maps a style resource to its level and saves it; any other resource is saved as the medium
     * level, 1.
     */
    public static void setFontStyle(int style) {
        int pref_level;
        if (style == R.style.FontStyle_Small) {
            pref_level = PREF_SMALL;
        } else if (style == R.style.FontStyle_Medium) {
            pref_level = PREF_MEDIUM;
        } else if (style == R.style.FontStyle_Large) {
            pref_level = PREF_LARGE;
        } else if (style == R.style.FontStyle_XLarge) {
            pref_level = PREF_XLARGE;
        } else if (style == R.style.FontStyle_XXLarge) {
            pref_level = PREF_XXLARGE;
        } else {
            pref_level = PREF_MEDIUM;
        }

        RememberHolder.INSTANCE.putInt(String.format(KEY_FONT_STYLE, KEY_UID), pref_level);
    }

    public static int getFontStyle() {
        // A missing entry reads as medium, and any stored value outside 0 to 4 also maps to
        // FontStyle_Medium.
        int val = RememberHolder.INSTANCE.getInt(String.format(KEY_FONT_STYLE, KEY_UID), PREF_MEDIUM);
        if (val == PREF_SMALL) {
            return R.style.FontStyle_Small;
        } else if (val == PREF_MEDIUM) {
            return R.style.FontStyle_Medium;
        } else if (val == PREF_LARGE) {
            return R.style.FontStyle_Large;
        } else if (val == PREF_XLARGE) {
            return R.style.FontStyle_XLarge;
        } else if (val == PREF_XXLARGE) {
            return R.style.FontStyle_XXLarge;
        }
        return R.style.FontStyle_Medium;
    }

    public static int getFontStyleLevel() {
        int val = RememberHolder.INSTANCE.getInt(String.format(KEY_FONT_STYLE, KEY_UID), PREF_MEDIUM);
        // Stored values 0 to 4 come back unchanged, since the XLARGE and XXLARGE branches return
        // their constants' own values; anything else returns 1.
        if (val == PREF_SMALL || val == PREF_MEDIUM || val == PREF_LARGE) {
            return val;
        } else if (val == PREF_XLARGE) {
            return 3;
        } else if (val == PREF_XXLARGE) {
            return 4;
        }
        return 1;
    }

    public static void setFontStyleLevel(int level) {
        // Clamps into 0 to 4 before saving, e.g. 7 is saved as 4 and -2 as 0.
        if (level < 0) {
            level = 0;
        }
        if (level > 4) {
            level = 4;
        }
        RememberHolder.INSTANCE.putInt(String.format(KEY_FONT_STYLE, KEY_UID), level);
    }

    public static int getSizeByLevel(Context context, int style, int attr) {
        // attr is an index into the FontSize styleable; the size is read in pixels from style, is
        // 0 when the style does not set it, and the TypedArray is recycled before returning.
        final TypedArray a = context.obtainStyledAttributes(style, R.styleable.FontSize);
        int size = a.getDimensionPixelSize(attr, 0);
        a.recycle();
        return size;
    }

    public static int getMaxFontStyleLevel() {
        return 4;
    }

    public static int getMinFontStyleLevel() {
        return 0;
    }

    public static int[] getStyleResArray(Resources res) {
        // The order matches levels 0 to 4 and the positions in the name array, which
        // getFontStyleName relies on; res is not used.
        return new int[] {R.style.FontStyle_Small,
                R.style.FontStyle_Medium,
                R.style.FontStyle_Large,
                R.style.FontStyle_XLarge,
                R.style.FontStyle_XXLarge};
    }

    public static String[] getStyleNameArray(Resources res) {
        Iterable<IFontSizeNameService> oipApis = AnnotationServiceLoader.load(IFontSizeNameService.class);
        Iterator<IFontSizeNameService> iter = oipApis.iterator();
        String[] names = null;
        if (iter.hasNext()) {
            names = iter.next().getNameArr();
        }

        if (names != null && names.length != 0) {
            return names;
        } else {
            return res.getStringArray(R.array.FontStyleName);
        }
    }

    public static String getFontStyleName(Resources res) {
        int style = getFontStyle();
        int[] styleArr = getStyleResArray(res);
        String[] styleNameArr = getStyleNameArray(res);
        // getFontStyle always returns one of the five styles, so a match is found here, and the
        // name array must have an entry at that index.
        for (int i = 0; i < styleArr.length; i++) {
            if (styleArr[i] == style) {
                return styleNameArr[i];
            }
        }
        return "";
    }
}
