/*
 * Sets a TabLayout's selected-tab indicator color from a skin color resource. Other views and
 * resource types are ignored.
 */
package com.nd.android.skin.attr.impl;

import android.content.res.Resources;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class TabLayoutTabIndicatorColor extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view != null && (view instanceof TabLayout)) {
            if ("color".equals(resType)) {
                try {
                    // The value from getColor goes straight to setSelectedTabIndicatorColor, with
                    // 0 read as "not found". A Resources.NotFoundException is caught, so a missing
                    // resource leaves the indicator unchanged.
                    int resourceId = skinContext.getColor(resName);
                    if(resourceId != 0) {
                        ((TabLayout) view).setSelectedTabIndicatorColor(resourceId);
                    }
                } catch (Resources.NotFoundException e) {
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
        return "tabIndicatorColor";
    }

}
