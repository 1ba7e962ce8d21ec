package com.nd.sdp.courseware.exercisemaster.presenter;

/**
 * 内部子presenter 对外业务接口
 */
public interface ISubPresenter {
    /**
     * 创建子Presenter
     */
    ISubPresenter create(IParentPresenter parent);

    /**
     * 暂停
     */
    void pause();

    /**
     * 销毁
     */
    void destroy();
}
