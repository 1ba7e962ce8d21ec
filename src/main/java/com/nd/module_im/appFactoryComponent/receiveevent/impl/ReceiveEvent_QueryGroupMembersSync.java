package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 同步查询群成员：与 ReceiveEvent_GetGroupMemberInfos 同样的结果键，但成员当场向服务端取全（并存入本地）。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，经组件按处理方法名调用。
 */
public class ReceiveEvent_QueryGroupMembersSync extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "queryGroupMembersSync";
    private static final String PARAM_KEY_GID = "gid";
    private static final String RESULT_KEY_RESULT_CODE = "retCode";
    private static final String RESULT_KEY_RESULT_MSG = "retMsg";
    private static final String RESULT_KEY_MEMBER_INFOS = "gMemberInfos";
    private static final String RESULT_KEY_UID = "uid";
    private static final String RESULT_KEY_ROLEID = "roleId";
    private static final String RESULT_KEY_ROLE = "role";
    private static final int SUCCESS = 0;
    private static final int FAILD = -1;

    public ReceiveEvent_QueryGroupMembersSync() {
        super("", METHOD_NAME, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        MapScriptable result = new MapScriptable();
        ArrayList<Map<String, String>> values = new ArrayList<Map<String, String>>();
        try {
            // A missing or non-numeric gid and a failed request all end as FAILD with the error message.
            long gid = Long.parseLong((String) params.get(PARAM_KEY_GID));
            for (GroupMember groupMember : new Group(gid).getMembersAll()) {
                Map<String, String> value = new HashMap<String, String>();
                value.put(RESULT_KEY_UID, groupMember.getUri());
                value.put(RESULT_KEY_ROLE, String.valueOf(groupMember.getGrade()));
                value.put(RESULT_KEY_ROLEID, String.valueOf(groupMember.getRoleId()));
                values.add(value);
            }
            result.put(RESULT_KEY_RESULT_CODE, SUCCESS);
            result.put(RESULT_KEY_RESULT_MSG, "");
        } catch (Exception e) {
            Logger.w("ReceiveEvent_QueryGroupMembersSync", e.getMessage());
            result.put(RESULT_KEY_RESULT_CODE, FAILD);
            result.put(RESULT_KEY_RESULT_MSG, e.getMessage());
        }
        result.put(RESULT_KEY_MEMBER_INFOS, values);
        return result;
    }
}
