/*
 * Static helpers that convert between dp and pixels using the screen density, check through
 * AppFactory whether the emotion mall component exists, and map the default locale's language to
 * the code the emotion library uses.
 */
package com.nd.android.sdp.im.common.emotion.library.utils;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.Locale;

/**
 * Common Utils
 *
 */
public class CommonUtils {
    public final static String EMOTION_MALL_COMPONENT_ID = "com.nd.social.emotionmall";

    private CommonUtils() {
    }

    public static int dp2px(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values: 3 dp at
        // density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
        return (int) (dip * scale + 0.5f);
    }
    
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * whether having emotion mall module
     */
    public static boolean hasEmotionMall() {
        try {
            return AppFactory.instance().getIApfComponent()
                    .componentExist(EMOTION_MALL_COMPONENT_ID, false);
        } catch (Exception e) {
            Log.w("EmotionLibrary", "hasEmotionMall Exception", e);
        }
        return false;
    }

    /**
     * get current system language
     */
    public static String getCurrSysLanguage() {
        String descriptions = null;
        String usrlanguage = Locale.getDefault().getLanguage();
        switch (usrlanguage) {
        case "zh":
            descriptions = "zh-CN";
            break;
        // Java reports Indonesian under the legacy code "in", so it maps to "id"; any language
        // other than these three falls back to "en".
        case "in":
            descriptions = "id";
            break;
        case "th":
            descriptions = "th";
            break;
        default:
            descriptions = "en";
            break;
        }
        return descriptions;
    }

}
