package com.nd.module_im.im.presenter;

/**
 * 文件助手Presenter
 */
public interface IChatFragment_FileAssistantPresenter extends IChatFragment_P2PPresenter {

    interface IView extends IChatFragment_P2PPresenter.IView {
    }
}
