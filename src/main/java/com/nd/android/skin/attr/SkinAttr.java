package com.nd.android.skin.attr;

import android.view.View;

import com.nd.android.skin.loader.SkinContext;

/**
 * One skinnable view attribute, such as "background" or "textColor". AttrFactory finds it by
 * getAttrName, and SkinItem calls apply with the resource the attribute refers to.
 */
public abstract class SkinAttr {

    /**
     * Applies the resource resName of type resType ("color", "drawable", ...) from the skin to
     * the view.
     */
    public abstract void apply(SkinContext skinContext, View view, String resName, String resType);

    /**
     * 获取属性名
     */
    public abstract String getAttrName();
}
