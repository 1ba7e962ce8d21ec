package com.nd.module_im.group.roles.action;

import android.app.Activity;

import com.nd.android.im.extend_group.CreateGroupSubActionFactory;
import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.activity.SelectMemberActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 选好群成员后创建群：交给创建群的第一个子步骤（设置群信息/加群方式等页面），该页面创建成功后选人页随之关闭
 */
public class CreateGroupAction implements SelectMemberActivity.Action {

    private static final int REQUEST_CREATE_GROUP = 4097;

    @Override
    public void select(Activity activity, ArrayList<String> uids, int selected) {
        Map<String, Serializable> params = new HashMap<>();
        ICreateGroupSubAction action = CreateGroupSubActionFactory.getNext(params, GroupTag.GROUP.getValue());
        if (action == null) {
            ToastUtils.display(activity, R.string.im_chat_failed);
            return;
        }
        try {
            action.onAction(activity, uids, params, REQUEST_CREATE_GROUP);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.display(activity, R.string.im_chat_failed);
        }
    }

    @Override
    public boolean isExcuteOnSubActivityResult() {
        return true;
    }
}
