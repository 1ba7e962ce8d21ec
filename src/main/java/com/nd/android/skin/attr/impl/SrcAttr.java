/*
 * Sets an ImageView's image from the skin. resType is not checked, so the name is always looked up
 * as a drawable. A null view fails the instanceof test and is skipped.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class SrcAttr extends SkinAttr {

    /**
     * 应用属性
     *
     * @param skinContext SkinContext
     */
    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view instanceof android.widget.ImageView) {

            Drawable drawable = skinContext.getDrawable(resName);
            // A missing skin drawable keeps the current image.
            if (drawable != null) {
                ((ImageView) view).setImageDrawable(drawable);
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
        return "src";
    }
}
