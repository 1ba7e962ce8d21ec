package com.nd.android.react.wrapper.core.ndbridge;

import android.view.View;
import android.view.ViewGroup;

import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IMenuRegisterListener;

/**
 * 承载 React Native 页面的 Activity / Fragment 提供给桥的系统能力
 */
public interface ISystemProxy extends IActivityProxy, IMenuRegisterListener {

    /**
     * 在页面容器上叠加一个原生 View
     */
    @Deprecated
    void openFrame(View containerView, ViewGroup.LayoutParams layoutParams);

    /**
     * 打开硬件加速
     */
    void openHardwareAccelerate();

    /**
     * 关闭页面
     */
    void finish();
}
