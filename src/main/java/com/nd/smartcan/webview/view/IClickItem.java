package com.nd.smartcan.webview.view;

/**
 * 列表项的点击回调
 */
public interface IClickItem<T> {

    void clickItem(int position, T data);
}
