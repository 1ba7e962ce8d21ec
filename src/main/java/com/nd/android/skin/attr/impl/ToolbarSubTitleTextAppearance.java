/*
 * Applies a skinned subtitle text appearance to a Toolbar, resolving the style in the skin context
 * that owns it.
 */
package com.nd.android.skin.attr.impl;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class ToolbarSubTitleTextAppearance extends SkinAttr {
    @Override
    public void apply(SkinContext skinContext, View view, String attrValueId, String attrValueTypeName) {
        if(!(view instanceof Toolbar))
            return;
        SkinContext context = skinContext.findRes(attrValueTypeName, attrValueId);
        // The id is converted in the context returned by findRes, so it matches the Context passed
        // along with it. A result of 0 returns without touching the subtitle.
        int id = context.convertResourceId(attrValueTypeName, attrValueId);
        if(id == 0)
            return;
        try {
            ((Toolbar) view).setSubtitleTextAppearance(context.getContext(), id);
        } catch (RuntimeException e) {
            // 当id对应的style不可用时，setSubtitleTextAppearance可能抛出运行时异常
            e.printStackTrace();
        }
    }

    @Override
    public String getAttrName() {
        return "subtitleTextAppearance";
    }
}
