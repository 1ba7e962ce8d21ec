/*
 * Contract for a user's blacklist setting: checkBlackList queries the status, which arrives
 * through onCheckSuce or onCheckFaild. onBacklistChange carries the uid and the previous value.
 */
package com.nd.im.friend.ui.presenter;

/**
 * 面向展示层开放的接口
 */
public interface ISetBlackListPresenter {
    void checkBlackList(String uid);
    void quit();

    interface IView {
        void onBacklistChange(String uid, boolean oldVal);
        void onCheckSuce(boolean status);
        void onCheckFaild(Throwable e);
    }
}
