/*
 * Sets a CardView's card background color from the skin. The handler does nothing for other views
 * or for resource types other than color.
 */
package com.nd.android.skin.attr.impl;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class CardViewColorBackgroundAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view != null && (view instanceof CardView)) {
            if ("color".equals(resType)) {
                int color = skinContext.getColor(resName);
                // A 0 from getColor is read as "no color"; the same test also skips a fully
                // transparent color.
                if (color != 0) {
                    ((CardView) view).setCardBackgroundColor(color);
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
        return "cardBackgroundColor";
    }

}
