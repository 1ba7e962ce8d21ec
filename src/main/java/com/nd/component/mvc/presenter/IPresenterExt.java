package com.nd.component.mvc.presenter;

/**
 * Presenter扩展接口
 */
public interface IPresenterExt extends IPresenter {

    /**
     * 获取当前容器的页面ID
     */
    String getPageId();
}
