package com.nd.smartcan.frame.js;

/**
 * 承载 h5 子页面的容器 Activity
 */
public interface ISubpageContainer {
    /**
     * @return 当前的子页面，没有时为 null
     */
    IH5SubPage getSubPage();
}
