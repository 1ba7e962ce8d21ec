/*
 * Stores a theme color set through the fluent ITypeToastSetting calls. themeColorRes resolves the
 * resource through Utils and stores the resulting color. The value stays 0 until one of the
 * setters is called.
 */
package com.nd.module_popup.widget.toast.smart;

import com.nd.module_popup.widget.toast.smart.core.Utils;

public class TypeToastSetting implements ITypeToastSetting {

    private int mThemeColor;

    @Override
    public ITypeToastSetting themeColor(int color) {
        mThemeColor = color;
        return this;
    }

    @Override
    public ITypeToastSetting themeColorRes(int colorRes) {
        return themeColor(Utils.getColorFromRes(colorRes));
    }


    public int getThemeColor() {
        return mThemeColor;
    }
}
