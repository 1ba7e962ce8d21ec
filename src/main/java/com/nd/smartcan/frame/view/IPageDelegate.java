package com.nd.smartcan.frame.view;

/**
 * 页面(Activity 或 Fragment)显示和隐藏时的处理
 */
public interface IPageDelegate {

    void onStart();

    void onStop();
}
