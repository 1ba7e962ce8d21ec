/*
 * Sets a view's layout height to a skin dimension in pixels. setLayoutParams is called again so
 * the change takes effect. Only "dimen" resources are handled.
 */
package com.nd.android.skin.attr.impl;

import android.view.View;
import android.view.ViewGroup;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class LayoutHeightAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view == null) {
            return;
        }
        if ("dimen".equals(resType)) {

            int height = skinContext.getDimensionPixelSize(resName);
            // A height of 0 is accepted. Negative values are rejected, which includes MATCH_PARENT
            // (-1) and WRAP_CONTENT (-2), so neither can come from a skin here.
            if (height >= 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view with no layout params, such as one not yet added to a parent, is left
                // unchanged.
                if (params != null) {
                    params.height = height;

                    view.setLayoutParams(params);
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
        return "layout_height";
    }

}
