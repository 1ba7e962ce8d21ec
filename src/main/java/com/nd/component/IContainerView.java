package com.nd.component;

import android.app.Activity;

import com.nd.android.skin.Skin;

/**
 * 以 Fragment 切换页面的主容器，供底部tab栏 {@link FootTabBar} 回调
 */
public interface IContainerView {

    /** 当前选中的tab下标 */
    int getCurrentTabIdx();

    Skin getSkin();

    /** 显示当前tab的页面 */
    void startTargetPage();

    /** 主组件ID */
    String getComponentId();

    /** tab被点击 */
    void onTabClicked(int index);

    Activity getActivity();
}
