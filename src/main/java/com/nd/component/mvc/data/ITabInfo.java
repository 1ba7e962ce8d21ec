/*
 * Describes one tab of the main container: the page it opens, its label, extra bundle data, click
 * order, icons in several forms (local paths, URLs, resource ids, skin ids), text colour,
 * visibility and accessibility description.
 */
package com.nd.component.mvc.data;

import android.content.res.ColorStateList;
import android.os.Bundle;

import com.nd.component.Accessibility.TabContentDescription;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 对所有的子页面入口
 */
public interface ITabInfo {

    /**
     * 获取页面 uri 协议
     */
    PageUri getPageUri();

    /**
     * tab name
     */
    String getName();

    /**
     * tab 页面传递的 bundle数据 提供更多个性化数据
     */
    Bundle getExtendBundle();

    /***
     * tab 点击是否先切换之后再进行页面打开
     * @return  false  先打开页面再切换tab  true 则相反
     */
    boolean onClickSwitchTab();

    String getTabId();

    void setTabId(String tabId);

    ColorStateList getTextColor();

    String getNormalIconPath();

    String getPressIconPath();

    String getIconNormalUrl();

    String getIconSelectUrl();

    String getAnimation();
    int getIconIdNormal();

    int getIconIdPressed();

    boolean getDefaultVisible();

    /**
     * A boxed Boolean, so callers must handle null, unlike the primitive getDefaultVisible.
     */
    Boolean getOtherVisible();

    void setTabContentDescription(TabContentDescription contentDescription);

    TabContentDescription getTabContentDescription();


    PageWrapper getExtendPageWrapper();

    int getSkinIdNormal();

    int getSkinIdPressed();
}
