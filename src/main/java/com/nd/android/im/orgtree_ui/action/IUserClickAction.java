package com.nd.android.im.orgtree_ui.action;

import android.app.Activity;

import com.nd.social3.org.UserInfo;

/**
 * 组织结构树(单用户)选择行为接口
 */
public interface IUserClickAction {
    /**
     * 用户选中行为
     */
    void userClick(Activity src, UserInfo userInfo);
}
