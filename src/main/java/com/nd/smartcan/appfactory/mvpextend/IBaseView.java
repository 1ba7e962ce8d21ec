package com.nd.smartcan.appfactory.mvpextend;

/**
 * MVP 中的视图，版本需与 IBasePresenter 的版本一致
 */
public interface IBaseView {

    int getVersion();
}
