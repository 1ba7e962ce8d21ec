/*
 * Replaces only the top compound drawable of a TextView with the skin drawable, keeping the
 * current left, right and bottom drawables. All four are passed to
 * setCompoundDrawablesWithIntrinsicBounds, which sizes each to its intrinsic size.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class DrawableTopAttr extends SkinAttr {

    //0 left, 1 top, 2 right, 3 bottom
    final int LEFT = 0;

    /**
     * There is no TOP constant because that slot takes the new drawable.
     */
    final int RIGHT = 2;

    final int BOTTOM = 3;

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view != null && (view instanceof TextView)) {
            if ("drawable".equals(resType)) {
                TextView textView = (TextView) view;
                Drawable drawable = skinContext.getDrawable(resName);
                if (null == drawable) {
                    return;
                }

                // The current drawables are read here so the left, right and bottom slots are
                // passed back as they are.
                Drawable drawables[] = textView.getCompoundDrawables();

                if(drawables.length <= 0) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[LEFT], drawable, drawables[RIGHT],
                            drawables[BOTTOM]);
                }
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
        return "drawableTop";
    }

}
