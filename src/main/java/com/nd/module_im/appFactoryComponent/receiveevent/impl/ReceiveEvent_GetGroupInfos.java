/*
 * Answers a query for group names and avatars by group id. For each id in the gids list, it looks
 * up the group locally, falls back to fetching it from the network and saving it, and adds a map
 * of gid, gName and gAvatar to the gInfos list in the result. A missing or empty list, or any
 * failure during the loop, yields an empty map with no gInfos.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 通过gids, 获取群组信息(群名称，群头像)
 */
public class ReceiveEvent_GetGroupInfos extends ReceiveEvent_Base {


    /**事件*/
    private static final String EVENT_GET_GROUP_INFOS = "im_event_query_groups_info";
    private static final String DISPOSE_GET_GROUP_INFOS = "getGroupInfos";

    //事件，接受，处理，返回值相关
    private static final String PARAM_KEY_GIDS = "gids";
    private static final String RESULT_KEY_GINFOS = "gInfos";
    private static final String RESULT_KEY_GID = "gid";
    private static final String RESULT_KEY_GNAME = "gName";
    private static final String RESULT_KEY_GAVATAR = "gAvatar";

    public ReceiveEvent_GetGroupInfos() {
        super(EVENT_GET_GROUP_INFOS, DISPOSE_GET_GROUP_INFOS, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable mapScriptable) {
       return getGroupInfos(context, mapScriptable);
    }

    /**
     * Builds one entry of the gInfos list, keyed by the RESULT_KEY_* constants.
     */
    private HashMap getGInfo(String gid, String gName, String gAvatar) {
        HashMap hashMap = new HashMap();
        hashMap.put(RESULT_KEY_GID, gid);
        hashMap.put(RESULT_KEY_GNAME, gName);
        hashMap.put(RESULT_KEY_GAVATAR, gAvatar);
        return hashMap;
    }

    private MapScriptable getGroupInfos(Context context, MapScriptable params) {
        // gids must be an ArrayList of strings, and this cast is outside the try.
        ArrayList<String> gids = (ArrayList<String>) params.get(PARAM_KEY_GIDS);
        if (gids == null || gids.isEmpty()) {
            Logger.w("ReceiveEvent_GetGroupInfos", "gid is empty");
            return new MapScriptable();
        }

        try {
            ArrayList gInfo = new ArrayList();

            for (String gid : gids) {
                // A single non-numeric id such as "abc" throws here. The catch then discards the
                // entries already collected and returns an empty map.
                long g = Long.parseLong(gid);
                Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(g);
                if (group == null) {
                    group = _IMManager.instance.getMyGroups().getMyGroupFromNetAndSaveLocal(g);
                }

                // When neither lookup finds the group, the id string is used as the name. The
                // avatar URI is requested for every id regardless.
                gInfo.add(getGInfo(gid,
                        group == null ? gid : group.getGroupName(),
                        AvatarManger.instance.getDisplayUri(EntityGroupType.GROUP, gid)));
            }

            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put(RESULT_KEY_GINFOS, gInfo);
            return mapScriptable;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("ReceiveEvent_GetGroupInfos", e.getMessage());
        }

        return new MapScriptable();
    }
}
