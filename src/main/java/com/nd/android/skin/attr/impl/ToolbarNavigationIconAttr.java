/*
 * Replaces a Toolbar's navigation icon with a drawable from the skin context when the attribute
 * value is of type drawable. Other views or value types leave the view unchanged.
 */
package com.nd.android.skin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class ToolbarNavigationIconAttr extends SkinAttr {
    @Override
    public String getAttrName() {
        return "navigationIcon";
    }

    @Override
    public void apply(SkinContext context, View view, String attrValueId, String attrValueTypeName) {
        if(view == null)
            return;

        if(!(view instanceof Toolbar))
            return;

        if(!"drawable".equals(attrValueTypeName))
            return;

        // A null drawable means the skin has no such resource, so the current icon is kept.
        Drawable drawable = context.getDrawable(attrValueId);
        if(drawable == null)
            return;

        ((Toolbar) view).setNavigationIcon(drawable);
    }
}
