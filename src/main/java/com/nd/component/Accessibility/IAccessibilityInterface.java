package com.nd.component.Accessibility;

import com.nd.component.mvc.data.ITabInfo;

import java.util.ArrayList;

/**
 * 底部tab的无障碍描述更新
 */
public interface IAccessibilityInterface {

    /**
     * tab焦点（选中）变化
     */
    void onTabFocusChanged(ArrayList<ITabInfo> tabInfoList);

    /**
     * tab角标变化
     */
    void onTabBadgetChanged(TabContentDescription tabContentDescription);
}
