/*
 * Answers a member-count query for one group id. getGroupMemberCount resolves the group from the
 * local store, then through getGroup, and reads member_num from its extension info. Every outcome,
 * success or failure, goes through result, so the caller always gets retCode, count and retMsg.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;

/**
 * 获取群组成员个数
 */
public class ReceiveEvent_GetGroupMemberCount extends ReceiveEvent_Base {


    /**事件*/
    private static final String EVENT_GET_GROUP_MEMBER_COUNT = "im_event_query_group_member_count";
    private static final String DISPOSE_GET_GROUP_MEMBER_COUNT = "getGroupMemberCount";

    //事件，接受，处理，返回值相关
    private static final String PARAM_KEY_GID = "gid";
    private static final String RESULT_KEY_COUNT = "count";
    private static final String RESULT_KEY_RETCODE = "retCode";
    private static final String RESULT_KEY_RETMSG = "retMsg";
    /**
     * SUCCESS comes with the count and an empty message; FAILD comes with count 0 and a reason.
     */
    private static final int SUCCESS = 0;
    private static final int FAILD = -1;

    public ReceiveEvent_GetGroupMemberCount() {
        super(EVENT_GET_GROUP_MEMBER_COUNT, DISPOSE_GET_GROUP_MEMBER_COUNT, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
       return getGroupMemberCount(context, mapScriptable);
    }

    private MapScriptable result(int retCode, int count, String retMsg) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(RESULT_KEY_RETCODE, retCode);
        mapScriptable.put(RESULT_KEY_COUNT, count);
        mapScriptable.put(RESULT_KEY_RETMSG, retMsg);
        return mapScriptable;
    }

    private MapScriptable getGroupMemberCount(Context context, MapScriptable params) {
        // gid must arrive as a String, and this cast is outside the try.
        String gid = (String) params.get(PARAM_KEY_GID);
        if (TextUtils.isEmpty(gid)) {
            Logger.w("ReceiveEvent_GetGroupMemberCount", "gid is empty");
            return result(FAILD, 0, "gid is empty");
        }

        try {
            long g = Long.parseLong(gid);
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(g);
            if (group == null) {
                group = _IMManager.instance.getMyGroups().getGroup(g);
            }

            // Only a group found in neither place gets the "group is not existed" reply.
            if (group == null) {
                return result(FAILD, 0, "group is not existed");
            }  else {

                Map mExtInfo = group.getGroupExtInfo();
                // member_num must be a boxed Integer. A missing entry, another type or a null ext
                // info map throws and is reported below.
                int mNum = (int) mExtInfo.get("member_num");
                return result(SUCCESS, mNum, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("ReceiveEvent_GetGroupMemberCount", e.getMessage());
            // The exception message becomes retMsg, so a non-numeric gid such as "x1" returns
            // FAILD with the NumberFormatException message.
            return result(FAILD, 0, e.getMessage());
        }
    }
}
