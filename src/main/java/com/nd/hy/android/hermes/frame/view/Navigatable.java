package com.nd.hy.android.hermes.frame.view;

/**
 * 可以跳转到其他页面的页面
 */
public interface Navigatable {

    Navigator nav();
}
