/*
 * Changes only the unselected (default) text color of a TabLayout's tabs. It keeps the
 * selected-state color the tabs already have.
 */
package com.nd.android.skin.attr.impl;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.skin.attr.SkinAttr;
import com.nd.android.skin.loader.SkinContext;

public class TabLayoutTabTextColor extends SkinAttr {

    @Override
    public void apply(SkinContext skinContext, View view, String resName, String resType) {

        if (view == null || !(view instanceof TabLayout)) {
            return;
        }

        if ("color".equals(resType)) {

            TabLayout tabLayout = (TabLayout) view;

            ColorStateList stateList = tabLayout.getTabTextColors();
            int[] selection = { android.R.attr.state_selected };
            // Reads the selected-state color from the current list. If it is 0, or there is no
            // list, nothing is changed.
            int selectedResId = stateList != null ? stateList.getColorForState(selection, 0) : 0;

            if(selectedResId == 0) {
                return;
            }

            stateList = skinContext.getColorStateList(resName);
            // Prefers the default color of the skin's color state list and falls back to the plain
            // color. For example, a skin list with default #888888 gives 0xFF888888, which is
            // paired with the existing selected color.
            int defaultResId = stateList == null ? skinContext.getColor(resName) : stateList.getDefaultColor();
            if (defaultResId != 0) {
                tabLayout.setTabTextColors(defaultResId, selectedResId);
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
        return "tabTextColor";
    }

}
