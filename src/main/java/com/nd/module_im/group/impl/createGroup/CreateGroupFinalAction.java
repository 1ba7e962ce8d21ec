/*
 * The last create-group step, at step 20 with priority 0, is valid for every tag. It checks
 * connectivity and the accumulated params, then calls the group proxy synchronously to create the
 * group and returns it. params must already hold group_name and msg_policy, while
 * role_template_id, introduction and uuid may be absent. Each failed check throws instead of
 * returning.
 */
package com.nd.module_im.group.impl.createGroup;

import android.app.Activity;
import android.text.TextUtils;

import com.nd.android.im.extend_group.ICreateGroupSubAction;
import com.nd.module_im.R;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupMsgPolicy;

public class CreateGroupFinalAction implements ICreateGroupSubAction<Group> {

    private static final String TAG = "CreateGroupFinalAction";

    @Override
    public Group onAction(Activity context, ArrayList<String> selectedContacts,
                          Map<String, Serializable> params, int campus) throws Exception {
        Group group;

        // 1. 网络检测
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            // A plain Exception is thrown, and its message is the localized no-network text.
            throw new Exception(context.getString(R.string.common_network_not_available));
        }

        if (null == params) {
            throw new IllegalArgumentException("param is null");
        }

        // 2. 获取群名称
        String groupName = (String) params.get("group_name");

        if (TextUtils.isEmpty(groupName)) {
            throw new IllegalArgumentException("group name is null");
        }

        // 3. 获取群成员
        if (null == selectedContacts || selectedContacts.isEmpty()) {
            Logger.e(TAG, "member uris is null or empty");
            throw new IllegalArgumentException("member uris is null or empty");
        }

        //4. 获取群消息发送策略
        if (!params.containsKey("msg_policy")) {
            throw new IllegalArgumentException("msg policy not set");
        }

        // msg_policy is cast to Integer, so a value of any other type throws ClassCastException
        // here.
        GroupMsgPolicy groupMsgPolicy = GroupMsgPolicy.getGroupMsgPolicyByValue((Integer) params.get("msg_policy"));
        String roleTemplateId = (String) params.get("role_template_id");
        String intro = (String) params.get("introduction");

        String uuid = (String) params.get("uuid");
        // uuid is removed before params are copied, so it reaches createGroup only as its own
        // argument. The removal also changes the caller's map.
        params.remove("uuid");

        Map<String, Object> chatMap = new HashMap<String, Object>();
        // Every remaining entry is copied into the chat map, including group_name, msg_policy,
        // introduction and role_template_id.
        chatMap.putAll(params);


        group = MyGroupsProxy.getInstance().createGroup(groupName, intro,selectedContacts, groupMsgPolicy, chatMap,roleTemplateId,uuid);

        return group;
    }

    @Override
    public boolean isValidForTag(int mask) {

        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getStep() {
        return 20;
    }
}
