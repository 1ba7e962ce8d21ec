/*
 * Applies a skinned background to any view: a color resource through setBackgroundColor, or a
 * drawable resource through setBackgroundDrawable. Other resource types are ignored.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class BackgroundAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if ("color".equals(resType)) {
            int color = skinContext.getColor(resName);
            // A result of 0 is read as "not found", so a skin color equal to fully transparent
            // 0x00000000 leaves the current background in place.
            if (color != 0) {
                view.setBackgroundColor(color);
            }
        } else if ("drawable".equals(resType)){
            Drawable drawable = skinContext.getDrawable(resName);
            if (drawable != null) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * 获取属性名
     *
     * @return String 属性名
     */
    @Override
    public String getAttrName() {
        return "background";
    }

}
