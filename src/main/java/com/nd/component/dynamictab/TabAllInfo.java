/*
 * Holds the tab bar setup: the tab item list, text colors for the normal and selected states, and
 * the background color and images, all as strings. It is a plain mutable holder with no
 * validation, so each getter returns exactly what was last set, or null.
 */
package com.nd.component.dynamictab;

import com.nd.component.TabItemInfo;

import java.util.ArrayList;

public final class TabAllInfo {
    /**
     * The setter keeps the caller's list and the getter returns that same instance, so changes
     * made through either side are shared.
     */
    private ArrayList<TabItemInfo> tabInfoList;
    private String textNormalColor;
    private String textSelectColor;
    private String tabBgColor;
    private String tabBgImage;
    private String tabDyBgImage;

    public ArrayList<TabItemInfo> getTabInfoList() {
        return tabInfoList;
    }

    public void setTabInfoList(ArrayList<TabItemInfo> tabInfoList) {
        this.tabInfoList = tabInfoList;
    }

    public String getTextNormalColor() {
        return textNormalColor;
    }

    public void setTextNormalColor(String textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(String textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public String getTabBgColor() {
        return tabBgColor;
    }

    public void setTabBgColor(String tabBgColor) {
        this.tabBgColor = tabBgColor;
    }

    public String getTabBgImage() {
        return tabBgImage;
    }

    public void setTabBgImage(String tabBgImage) {
        this.tabBgImage = tabBgImage;
    }

    public String getTabDyBgImage() {
        return tabDyBgImage;
    }

    public void setTabDyBgImage(String tabDyBgImage) {
        this.tabDyBgImage = tabDyBgImage;
    }
}
