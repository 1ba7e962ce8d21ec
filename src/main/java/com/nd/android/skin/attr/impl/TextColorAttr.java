/*
 * Sets a TextView's text color from a skin color resource. A full ColorStateList is preferred so
 * that per-state colors are kept; if there is none, a single color is used.
 */
package com.nd.android.skin.attr.impl;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class TextColorAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if ("color".equals(resType)) {
            if(view instanceof TextView) {
                ColorStateList colorStateList = skinContext.getColorStateList(resName);
                if(colorStateList != null) {
                    ((TextView)view).setTextColor(colorStateList);
                } else {
                    // A 0 color is read as "not found", so the current text color stays.
                    int color = skinContext.getColor(resName);
                    if(color != 0) {
                        ((TextView)view).setTextColor(color);
                    }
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
        return "textColor";
    }

}
