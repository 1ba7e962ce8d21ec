package com.nd.smartcan.appfactory.mvpextend;

/**
 * MVP 中的视图，版本需与 IBasePresenter 的版本一致
 */
public interface IBaseView {

    int getVersion();

    /**
     * 分阶段返回的结果
     *
     * @param stage  阶段
     * @param result 该阶段的结果
     */
    void onStageResult(int stage, Object result);
}
