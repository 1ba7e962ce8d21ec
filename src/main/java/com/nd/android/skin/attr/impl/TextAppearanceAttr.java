/*
 * Applies a skin text appearance style to a TextView. The style id is resolved by resource type
 * and name, and a 0 id means nothing is applied.
 */
package com.nd.android.skin.attr.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class TextAppearanceAttr extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {
        if (view != null && (view instanceof TextView)) {

            TextView textView = (TextView) view;

            // 先查找皮肤自己是否有该资源
            if (!TextUtils.isEmpty(resName) && !TextUtils.isEmpty(resType)) {

                // The local skinContext is replaced with the one findRes returns. The id
                // conversion and the Context passed to setTextAppearance then both come from that
                // same context, so the id is resolved against matching resources.
                skinContext = skinContext.findRes(resType, resName);
                int resId = skinContext.convertResourceId(resType, resName);
                if (resId == 0) {
                    return;
                }

                // A RuntimeException from applying the style is printed and otherwise ignored, so
                // the view keeps its previous appearance.
                try {
                    textView.setTextAppearance(skinContext.getContext(), resId);
                } catch (RuntimeException e) {
                    e.printStackTrace();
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
        return "textAppearance";
    }

}
