package com.nd.component.mvc.presenter;

import com.nd.component.Accessibility.TabContentDescription;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.smartcan.appfactory.component.IBadgetChangeExtendListener;

import java.util.ArrayList;

/**
 * Presenter抽象类
 *
 */
public abstract class AbsPresenter implements IPresenterExt, IBadgetChangeExtendListener {

    /**
     * 获取底栏tab信息列表
     * @return 底栏tab信息列表
     */
    public abstract ArrayList<ITabInfo> getTabItemInfoList();

    /**
     * 生成底栏tab的无障碍描述文字
     * @param tabContentDescription 当前Tab信息
     * @return 生成的无障碍描述文字
     */
    public abstract String generateContentDescription(final TabContentDescription tabContentDescription);
}
