package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * 同步查询本地群成员（uid列表）
 */
public class ReceiveEvent_QueryGroupMembersSync extends ReceiveEvent_Base {
    private static final String EVENT_QUERY_GROUP_MEMBERS_SYNC = "im_event_query_group_members_sync";
    private static final String DISPOSE_QUERY_GROUP_MEMBERS_SYNC = "queryGroupMembersSync";
    private static final String KEY_GID = "gid";
    private static final String KEY_MEMBERS = "members";

    public ReceiveEvent_QueryGroupMembersSync() {
        super(EVENT_QUERY_GROUP_MEMBERS_SYNC, DISPOSE_QUERY_GROUP_MEMBERS_SYNC, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params == null || params.get(KEY_GID) == null) {
            return null;
        }
        long gid = StringUtils.getLong(params.get(KEY_GID).toString());
        Group group = MyGroups.getInstance().getLocalGroupByGid(gid);
        if (group == null) {
            return null;
        }
        ArrayList<String> uids = new ArrayList<>();
        try {
            for (GroupMember member : group.getMembersAllFromDb()) {
                uids.add(member.getUri());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        MapScriptable result = new MapScriptable();
        result.put(KEY_GID, String.valueOf(gid));
        result.put(KEY_MEMBERS, uids);
        return result;
    }
}
