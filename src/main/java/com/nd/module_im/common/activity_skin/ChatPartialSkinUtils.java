/*
 * Reads single resources through the skin attached to a context, for chat screens that change only
 * part of their look. Every getter obtains the ISkinResources through getSkinResource; when the
 * context has no skin it returns a fallback, null for objects and 0 for numbers. Otherwise it
 * delegates to the skin resources and logs the value at debug level. A caller cannot tell a
 * missing skin from a resource whose real value is 0.
 */
package com.nd.module_im.common.activity_skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nd.android.skin.Skin;
import com.nd.android.skin.loader.ISkinResources;

/**
 * 聊天界面局部换肤工具方法
 */
public final class ChatPartialSkinUtils {

    public static ISkinResources getSkinResource(Context context) {
        Skin skin = Skin.getSkin(context);
        // No skin for this context means no skin resources, so every getter below returns its
        // fallback.
        if (skin == null) {
            return null;
        }
        return skin.getSkinResources();
    }

    public static Drawable getDrawable(Context context, int id) {
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources == null) {
            return null;
        }
        Drawable drawable = skinResources.getDrawable(id);
        Log.d("ChatPartialSkinUtils", "drawable:" + drawable);
        return drawable;
    }
    public static int getColor(Context context, int id) {
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources == null) {
            // Note that 0 is also a valid ARGB value, fully transparent.
            return 0;
        }
        int color = skinResources.getColor(id);
        Log.d("ChatPartialSkinUtils", "color:" + color);
        return color;
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources == null) {
            return null;
        }
        ColorStateList colorStateList = skinResources.getColorStateList(id);
        Log.d("ChatPartialSkinUtils", "colorStateList:" + colorStateList);
        return colorStateList;
    }

    public static TypedArray obtainTypedArray(Context context, int id) {
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources == null) {
            return null;
        }
        TypedArray typedArray = skinResources.obtainTypedArray(id);
        Log.d("ChatPartialSkinUtils", "typedArray:" + typedArray);
        return typedArray;
    }

    /**
     * Returns the raw dimension as a float; getDimensionPixelSize below returns whole pixels.
     */
    public static float getDimension(Context context, int id) {
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources == null) {
            return 0;
        }
        float dimension  = skinResources.getDimension(id);
        Log.d("ChatPartialSkinUtils", "dimension:" + dimension);
        return dimension;
    }

    public static int getDimensionPixelSize(Context context, int id) {
        ISkinResources skinResources = getSkinResource(context);
        if (skinResources == null) {
            return 0;
        }
        int dimension  = skinResources.getDimensionPixelSize(id);
        Log.d("ChatPartialSkinUtils", "dimension:" + dimension);
        return dimension;
    }


}
