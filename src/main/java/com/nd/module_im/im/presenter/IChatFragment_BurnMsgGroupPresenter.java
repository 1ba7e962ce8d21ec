package com.nd.module_im.im.presenter;

/**
 * 阅后即焚群Presenter
 */
public interface IChatFragment_BurnMsgGroupPresenter extends IChatFragment_GroupPresenter {

    interface IView extends IChatFragment_GroupPresenter.IView {
        /**
         * 表情面板显示的表情类型
         */
        int getEmotionType();

        void addEmptyMessageTip();

        void removeEmptyMessageTip();
    }
}
