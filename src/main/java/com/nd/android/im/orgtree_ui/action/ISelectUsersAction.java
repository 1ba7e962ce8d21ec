package com.nd.android.im.orgtree_ui.action;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 选人后行为接口
 */

public interface ISelectUsersAction {
    /**
     * 选人后行为
     * @param uids 人员选择列表
     * @param isFinish 确认完成选择
     */
    void userClick(Activity view, ArrayList<String> uids, boolean isFinish);
}
