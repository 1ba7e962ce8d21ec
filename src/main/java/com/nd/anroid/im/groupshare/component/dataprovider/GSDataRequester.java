/*
 * Static helpers that read group data from other components' KV data providers. Each looks up a
 * provider by name, reads the string stored under the group id, and parses that JSON into an
 * object. An empty reply gives null for group info but an IllegalArgumentException for role and
 * session. Parse errors are thrown to the caller.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.text.TextUtils;

import com.nd.android.im.filecollection.sdk.transferer.download.session.DefaultCSSession;
import com.nd.android.im.filecollection.sdk.transferer.download.session.ICSSession;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 工具类，方便调用外部的dataprovider接口
 */
public class GSDataRequester {

    /**
     * These names are keys for finding providers in the app data center, not classes loaded here.
     */
    private static final String GroupSessionProvider = "com.nd.sdp.im.group.GroupSessionProvider";
    private static final String GroupRoleInfoProvider = "com.nd.sdp.im.group.RoleInfoTaker";
    private static final String GroupConvInfoProvider = "com.nd.sdp.im.group.GroupConvInfoProvider";

    /**
     * 根据gid获取群信息
     *
     * @param gid 群Id
     * @return 群信息
     */
    public static GroupConvInfo getGroupConvInfo(String gid) throws Exception {
        // Concatenating with "" turns a null gid into the key "null" instead of throwing.
        String jsonParam = AppFactory.instance().getDataCenter().getKvProvider(GroupConvInfoProvider)
                .getString("" + gid);
        // A null reply and an empty string both count as no data.
        if (TextUtils.isEmpty(jsonParam)) {
            return null;
        }
        return ClientResourceUtils.stringToObj(jsonParam, GroupConvInfo.class);
    }

    /**
     * 获取groupId对应群下的权限信息
     * @param gid 群id
     * @return RoleInfo
     * @throws Exception
     */
    public static RoleInfo getMyRolePermission(String gid) throws Exception {

        String jsonParam = AppFactory.instance().getDataCenter().getKvProvider(GroupRoleInfoProvider)
                .getString("" + gid);
        if (TextUtils.isEmpty(jsonParam)) {
            // Unlike getGroupConvInfo, a missing role is an error here, so callers must catch it.
            throw new IllegalArgumentException("get Role info from group error");
        }
        return ClientResourceUtils.stringToObj(jsonParam, RoleInfo.class);
    }

    /**
     * 获取groupId对应群的session信息
     * @param gid 群id
     * @return ICSSession
     * @throws Exception
     */
    public static ICSSession getSession(String gid) throws Exception {
        String jsonParam = AppFactory.instance().getDataCenter().getKvProvider(GroupSessionProvider)
                .getString("" + gid);
        if (TextUtils.isEmpty(jsonParam)) {
            throw new IllegalArgumentException("get session from group error");
        }
        // Parsed into the concrete DefaultCSSession and returned through the ICSSession interface.
        return ClientResourceUtils.stringToObj(jsonParam, DefaultCSSession.class);
    }
}
