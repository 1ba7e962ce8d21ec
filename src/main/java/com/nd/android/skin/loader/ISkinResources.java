/*
 * Resource lookups that a skin must answer. Each kind is offered twice, once by resource name and
 * once by resource id: attribute, style, resource id, color, drawable, dimension, color state
 * list, text, string and int arrays, and typed array. isOriginal lets callers tell the default
 * resources from a skin's. SkinMenu uses it to keep an item's own drawable instead of looking one
 * up by name.
 */
package com.nd.android.skin.loader;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 *皮肤资源的获取 接口
 */
public interface ISkinResources {

    int getAttrIdentifier(String attrName);

    int getAttrIdentifier(int attrResId);

    int getStyleIdentifier(String styleName);

    int getStyleIdentifier(int styleId);

    int convertResourceId(String resType, String resName);

    int convertResourceId(int resourceId);

    int getColor(String colorResName);

    int getColor(int colorResId);

    Drawable getDrawable(String drawableResName);

    Drawable getDrawable(int drawableResId);

    float getDimension(String dimenResName);

    float getDimension(int dimenResId);

    int getDimensionPixelSize(String pixelSizeResName);

    int getDimensionPixelSize(int pixelSizeResId);

    ColorStateList getColorStateList(String colorStateListResName);

    ColorStateList getColorStateList(int colorStateListResId);

    CharSequence[] getTextArray(String textArrayResName);

    CharSequence[] getTextArray(int textArrayResId);

    String[] getStringArray(String stringArrayResName);

    String[] getStringArray(int stringArrayResId);

    int[] getIntArray(String intArrayResName);

    int[] getIntArray(int intArrayResId);

    TypedArray obtainTypedArray(String typedArrayResName);

    TypedArray obtainTypedArray(int typedArrayResId);

    /**
     * 判定资源是否是默认的资源
     */
    boolean isOriginal();
}
