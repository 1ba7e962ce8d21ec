/*
 * Answers a JS-side query for a group's members. It takes a gid from the parameter map and finds
 * the group in the local store, or fetches it. When the network is up it refreshes the member
 * list, then reads all members from the database. result packs a retCode and retMsg with one map
 * per member, plus the group's role list from GroupRoleManager, which getRoleInfoList and
 * getPermListString flatten into strings. Every failure path still answers with a FAILD map and a
 * message rather than null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class ReceiveEvent_GetGroupMemberInfos extends ReceiveEvent_Base {
    
    private static final String EVENT_GET_GROUP_MEMBER = "im_event_query_group_members";
    private static final String DISPOSE_GET_GROUP_MEMBER = "getGroupMember";
    private static final String PARAM_KEY_GID = "gid";
    private static final String RESULT_KEY_RESULT_CODE = "retCode";
    private static final String RESULT_KEY_RESULT_MSG = "retMsg";
    private static final String RESULT_KEY_MEMBER_INFOS = "gMemberInfos";
    private static final String RESULT_KEY_UID = "uid";
    private static final String RESULT_KEY_ROLEID = "roleId";
    private static final String RESULT_KEY_ROLE = "role";
    private static final int SUCCESS = 0;
    private static final int FAILD = -1;
    private static final String RESULT_KEY_ROLEINFOS = "roleInfos";
    private static final String RESULT_KEY_ROLE_ID = "roleId";
    private static final String RESULT_KEY_ROLENAME = "roleName";
    private static final String RESULT_KEY_ROLE_PERMISSION = "permission";
    
    public ReceiveEvent_GetGroupMemberInfos() {
        // Registers under the query event name and the getGroupMember dispose name; onRecieveEvent
        // hands every call straight to getGroupMemberCount.
        super(EVENT_GET_GROUP_MEMBER, DISPOSE_GET_GROUP_MEMBER, true);
    }
    
    /**
     * Builds the reply for both success and failure. A null member list yields an empty
     * gMemberInfos list. The role list is still requested for gid on every path, even when gid is
     * empty.
     */
    private MapScriptable result(Context context, String gid, int retCode, String retMsg, ArrayList<GroupMember> groupMemberlist) {
        MapScriptable guandInfos = new MapScriptable();
        guandInfos.put(RESULT_KEY_RESULT_CODE, retCode);
        guandInfos.put(RESULT_KEY_RESULT_MSG, retMsg);
        ArrayList<Map<String, String>> values = new ArrayList<Map<String, String>>();
        if (groupMemberlist != null) {
            for (GroupMember groupMember : groupMemberlist) {
               
                Map<String,String> value = new HashMap<String,String>();
                value.put(RESULT_KEY_UID, groupMember.getUri());
                // uid is filled from the member's URI, role from its grade and roleId from its
                // role id, so grade 2 and role id 5 give role "2" and roleId "5".
                value.put(RESULT_KEY_ROLE, String.valueOf(groupMember.getGrade()));
                value.put(RESULT_KEY_ROLEID, String.valueOf(groupMember.getRoleId()));
                values.add(value);
            }
        }
        guandInfos.put(RESULT_KEY_MEMBER_INFOS, values);
        List<RoleInfo> roleInfos = GroupRoleManager.INSTANCE.getGroupRoles(context, gid);
        
        guandInfos.put(RESULT_KEY_ROLEINFOS, getRoleInfoList(roleInfos));
        return guandInfos;
    }

    /**
     * 获取群角色列表
     * 
     * @param roleInfos
     * @return
     */
    private List<Map<String, String>> getRoleInfoList(List<RoleInfo> roleInfos) {

        List<Map<String, String>> roleInfoList = new ArrayList<Map<String, String>>();

        // Null or empty input gives an empty list, so the roleInfos key is present in every reply.
        if ((roleInfos != null) && (roleInfos.size() > 0)) {
            
            for (RoleInfo roleInfo : roleInfos) {
                Map<String, String> info = new HashMap<String, String>();
                
                info.put(RESULT_KEY_ROLE_ID, "" + roleInfo.getId());
                info.put(RESULT_KEY_ROLENAME, roleInfo.getName());
                info.put(RESULT_KEY_ROLE_PERMISSION, getPermListString(roleInfo.getPermList()));
                roleInfoList.add(info);
            }
        }
        
        return roleInfoList;
    }

    /**
     * 获取权限信息
     * 
     * @param permList
     * @return
     */
    private String getPermListString(List<String> permList) {
        String permStringList = "";
        
        // Joins with commas and no trailing separator: ["a","b","c"] gives "a,b,c", one item gives
        // just that item, and null or empty gives "".
        if ((permList != null) && (permList.size() > 0)) {
            for (int i = 0; i < permList.size(); i++) {
                if (i == (permList.size() - 1)) {
                    permStringList += permList.get(i);
                } else {
                    permStringList += (permList.get(i) + ",");
                }
            }
        }
        return permStringList;
    }

    /**
     * 获取群成员信息
     * 
     * @param par
     * @return
     */
    private MapScriptable getGroupMemberCount(Context contetx, MapScriptable par) {
        String gid = (String) par.get(PARAM_KEY_GID);
        // An absent or empty gid stops here with FAILD, before any parsing.
        if (TextUtils.isEmpty(gid)) {
            Logger.w("ReceiveEvent_GetGroupMemberInfos", "gid is empty");
            return result(contetx, gid, FAILD, "gid is empty",null);
        }
        try {
            // A non-numeric gid throws NumberFormatException, which the outer catch turns into a
            // FAILD reply carrying the exception message.
            long gidL = Long.parseLong(gid);
            Group group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gidL);
            
            if (group == null) {
                group = _IMManager.instance.getMyGroups().getGroup(gidL);
            }
            
            if (group == null) {
                
                return result(contetx, gid, FAILD, "group is not exist",null);
            }
            
            // The refresh runs before the database read, and only with a network. Its errors are
            // printed and swallowed, so the members already stored are still read.
            if (NetWorkUtils.isNetworkAvaiable(contetx)) {
                try {
                    _IMManager.instance.getMyGroups().updateGroupMember(gidL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            ArrayList<GroupMember> list = new ArrayList<GroupMember>();

            // Copies the database members into an ArrayList because result takes that type.
            list.addAll(group.getMembersAllFromDb());

            return result(contetx, gid, SUCCESS, "",list);
            
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("ReceiveEvent_GetGroupMemberInfos", e.getMessage());
            return result(contetx, gid, FAILD, e.getMessage(),null);
        }
    }
    
    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        return getGroupMemberCount(context, par);
    }
}
