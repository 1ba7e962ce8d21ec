/*
 * Applies a skinned title text appearance to a Toolbar for the attribute titleTextAppearance.
 */
package com.nd.android.skin.attr.impl;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class ToobarTitleTextAppearance extends SkinAttr {
    @Override
    public void apply(SkinContext skinContext, View view, String attrValueId, String attrValueTypeName) {
        if (!(view instanceof Toolbar))
            return;

        // findRes picks the skin context that owns this resource, and the id is converted in that
        // same context, so the style id matches the Context passed to the Toolbar. An id of 0
        // means the resource was not found, and the title is left as is.
        SkinContext context = skinContext.findRes(attrValueTypeName, attrValueId);
        int id = context.convertResourceId(attrValueTypeName, attrValueId);
        if (id == 0)
            return;
        try {
            ((Toolbar) view).setTitleTextAppearance(context.getContext(), id);
        } catch (RuntimeException e) {
            // 当id对应的style不可用时，setTitleTextAppearance可能抛出运行时异常
            e.printStackTrace();
        }
    }

    @Override
    public String getAttrName() {
        return "titleTextAppearance";
    }
}
