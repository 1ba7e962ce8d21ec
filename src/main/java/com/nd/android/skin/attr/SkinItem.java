/*
 * Binds one view to the handler and the skin resource name and type for one of its skinnable
 * attributes, so the attribute can be reapplied whenever a skin context is supplied.
 */
package com.nd.android.skin.attr;

import android.view.View;

import com.nd.android.skin.loader.SkinContext;

public class SkinItem {

    protected View mView;

    protected SkinAttr mSkinAttr;

    protected String mResType;

    protected String mResName;

    public SkinItem(View view, SkinAttr skinAttr, String resType, String resName) {
        this.mView = view;
        this.mSkinAttr = skinAttr;
        this.mResType = resType;
        this.mResName = resName;
    }

    public SkinAttr getSkinAttr() {
        return this.mSkinAttr;
    }

    public void setSkinAttr(SkinAttr skinAttr) {
        this.mSkinAttr = skinAttr;
    }

    /**
     * Passes the name before the type, which is the order SkinAttr.apply expects. setSkinAttr can
     * swap the handler without rebuilding the item.
     */
    public void apply(final SkinContext context) {

        this.mSkinAttr.apply(context, this.mView, this.mResName, this.mResType);
    }
}
