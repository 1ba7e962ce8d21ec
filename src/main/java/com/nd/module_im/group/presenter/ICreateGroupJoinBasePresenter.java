package com.nd.module_im.group.presenter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 创建群聊
 */
public interface ICreateGroupJoinBasePresenter {

    void createGroup(Activity pActivity, ArrayList<String> uris, Map<String, Object> pParams, int pRoleId);

    void destroy();

    interface IView {
        void showPending();

        void dismissPending();

        void createGroupSuccess(Map<String, Object> data);

        void createGroupFailed(Throwable e);
    }
}
