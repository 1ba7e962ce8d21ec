/*
 * Replaces a ProgressBar's progress drawable with the skin drawable. Non-ProgressBar views and
 * resource types other than drawable are ignored.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class ProgressDrawableAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view != null && (view instanceof ProgressBar)) {
            if ("drawable".equals(resType)) {
                ProgressBar progressBar = (ProgressBar) view;
                Drawable drawable = skinContext.getDrawable(resName);
                if (null == drawable) {
                    return;
                }

                // Bounds are set to the minimum size before the drawable is handed over; a 100 by
                // 4 minimum gives bounds 0, 0, 100, 4.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                progressBar.setProgressDrawable(drawable);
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
        return "progressDrawable";
    }

}
