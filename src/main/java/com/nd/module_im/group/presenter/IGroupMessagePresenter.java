package com.nd.module_im.group.presenter;

/**
 * 群公告/群介绍的获取与修改
 */
public interface IGroupMessagePresenter {

    void get();

    void modify(String message);

    void cannelAll();

    interface View {
        void toast(String msg);

        void onGetSuccess(String content);

        void onModifySuccess(String content);
    }
}
