package com.nd.sdp.android.module.mutual.view.study;

/**
 * 学习首页的 tab 页实现它：页面显示时由宿主要求它请求悬浮图标
 */
public interface IFloatIconInfo {

    void requestFloatIconInfo();
}
