/*
 * Replaces the button drawable of a CompoundButton, such as the box of a CheckBox, with the skin
 * drawable. Only drawable resources are handled, and other views are left untouched.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class CompoundButtonAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view != null && (view instanceof CompoundButton)) {
            if ("drawable".equals(resType)) {
                Drawable drawable = skinContext.getDrawable(resName);
                // A missing skin drawable keeps whatever button drawable the view already has.
                if (null == drawable) {
                    return;
                }

                ((CompoundButton) view).setButtonDrawable(drawable);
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
        return "button";
    }

}
