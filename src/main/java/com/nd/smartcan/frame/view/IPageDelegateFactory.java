package com.nd.smartcan.frame.view;

/**
 * 为页面创建 IPageDelegate
 */
public interface IPageDelegateFactory {

    /**
     * @param page Activity 或 Fragment
     */
    IPageDelegate createPageDelegate(Object page);
}
