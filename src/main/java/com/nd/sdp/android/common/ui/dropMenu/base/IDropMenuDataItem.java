package com.nd.sdp.android.common.ui.dropMenu.base;

import com.nd.sdp.android.common.ui.badge.IBadgeData;

/**
 * 下拉菜单的一项：文字、图标（地址或资源）、角标
 */
public interface IDropMenuDataItem {

    String getText();

    String getIconUrl();

    int getIconResId();

    IBadgeData getBadgeData();

    IDropMenuDataItem setBadgeData(IBadgeData badgeData);
}
