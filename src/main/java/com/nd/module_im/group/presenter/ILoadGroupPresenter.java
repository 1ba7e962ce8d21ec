package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 加载最近联系的群
 */
public interface ILoadGroupPresenter {

    void loadGroup();

    void quit();

    interface IView {
        void onLoadGroupSuces(List<Group> groups);

        void onLoadGroupFaild(Throwable e);
    }
}
