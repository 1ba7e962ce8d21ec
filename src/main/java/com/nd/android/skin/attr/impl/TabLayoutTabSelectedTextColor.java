/*
 * Changes only the selected-state text color of a TabLayout's tabs. It keeps the default color the
 * tabs already have and pairs it with the skin's selected color.
 */
package com.nd.android.skin.attr.impl;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class TabLayoutTabSelectedTextColor extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view == null || !(view instanceof TabLayout)) {
            return;
        }

        if ("color".equals(resType)) {

            TabLayout tabLayout = (TabLayout) view;
            ColorStateList stateList = tabLayout.getTabTextColors();
            // If the tab layout has no color list, or its default color is 0, the method returns
            // before touching the skin.
            int defaultResource = stateList == null ? 0 : stateList.getDefaultColor();

            if(defaultResource == 0 ) {
                return;
            }

            stateList = skinContext.getColorStateList(resName);
            int[] selected = {android.R.attr.state_selected};

            // The skin's color state list is used for its selected-state color, or 0 if it has
            // none. Without a list, the plain color is used. For example, a list with selected
            // #FF0000 gives 0xFFFF0000, which is paired with the existing default.
            int selectedResource = stateList != null ?
                                        stateList.getColorForState(selected, 0):
                                            skinContext.getColor(resName);

            if (selectedResource != 0) {
                tabLayout.setTabTextColors(defaultResource, selectedResource);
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
        return "tabSelectedTextColor";
    }

}
