/*
 * Answers a JS-side query for the roles of selected members of one group. getGroupRoles reads gid
 * and a uid list from the parameters and resolves the group through getGroup. It then fetches the
 * group's roles once from GroupRoleManager. getSingleUserRoleInfo matches each uid's member role
 * id against that list. The reply holds these per-user entries under gInfos and the full role list
 * under roleInfos, flattened by getRoleInfoList and getPermListString. Invalid input or an unknown
 * group returns null rather than a map.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class ReceiveEvent_GetGroupRoles extends ReceiveEvent_Base {
    
    private static final String EVENT_GET_GROUP_ROLES = "im_event_query_group_member_position";
    private static final String DISPOSE_GET_GROUP_ROLES = "getGroupRoles";
    private static final String PARAM_KEY_GID = "gid";
    private static final String PARAM_KEY_UID = "uid";
    private static final String RESULT_KEY_ROLEINFOS = "roleInfos";
    private static final String RESULT_KEY_POSITION = "position";
    private static final String RESULT_KEY_UID = "uid";
    private static final String RESULT_KEY_ROLEID = "roleId";
    private static final String RESULT_KEY_ERRORCODE = "errorCode";
    private static final String RESULT_KEY_ROLENAME = "roleName";
    private static final String RESULT_KEY_ROLE_PERMISSION = "permission";
    private static final String RESULT_KEY_GINFOS = "gInfos";
    
    public ReceiveEvent_GetGroupRoles() {
        super(EVENT_GET_GROUP_ROLES, DISPOSE_GET_GROUP_ROLES, true);
    }
    
    /**
     * 获取群成员角色信息
     * @param contetx
     * @param par
     * @return
     */
    private MapScriptable getGroupRoles(Context contetx, MapScriptable par) {
        
        String gid = (String) par.get(PARAM_KEY_GID);
        // The uid parameter must hold an ArrayList of uid strings; any other type fails this cast
        // with ClassCastException.
        ArrayList<String> uidList = (ArrayList<String>) par.get(PARAM_KEY_UID);
        
        // A null context, an empty gid, or a missing or empty uid list each return null instead of
        // an error map.
        if ((contetx == null) || TextUtils.isEmpty(gid) || (uidList == null) || (uidList.size() <= 0)) {
            return null;
        }
        
        // Nothing in this method catches NumberFormatException, so a non-numeric gid throws out of
        // it; zero or negative ids return null below.
        Long gidL = Long.parseLong(gid);
        Group group = null;
        
        if (gidL <= 0) {
            return null;
        }
        group = getGroup(contetx, gidL);
        
        if (group == null) {
            return null;
        }else {
            // Roles are fetched once and shared by every uid lookup and by the roleInfos list;
            // uids keep their input order in gInfos.
            List<RoleInfo> roleInfos = GroupRoleManager.INSTANCE.getGroupRoles(contetx, gid);
            List<Map<String, String>> roleList = new ArrayList<Map<String, String>>();
            for (String uid : uidList) {
                Map<String, String> userRoleInfo = getSingleUserRoleInfo(roleInfos,group,uid);
                if (userRoleInfo == null) {
                    continue;
                }else {
                    roleList.add(userRoleInfo);
                }
            }
            
            MapScriptable guandInfos = new MapScriptable();
            guandInfos.put(RESULT_KEY_GINFOS, roleList);
                guandInfos.put(RESULT_KEY_ROLEINFOS, getRoleInfoList(roleInfos));
            
            return guandInfos;
        }
    }

    /**
     * 获取群角色列表
     * @param roleInfos
     * @return
     */
    private List<Map<String, String>> getRoleInfoList(List<RoleInfo> roleInfos) {
        
        List<Map<String, String>> roleInfoList = new ArrayList<Map<String, String>>();
        if ((roleInfos != null) && (roleInfos.size() > 0)) {
            
            for (RoleInfo roleInfo : roleInfos) {
                Map<String, String> info = new HashMap<String, String>();
                
                info.put(RESULT_KEY_ROLEID, "" + roleInfo.getId());
                info.put(RESULT_KEY_ROLENAME, roleInfo.getName());
                info.put(RESULT_KEY_ROLE_PERMISSION, getPermListString(roleInfo.getPermList()));
                roleInfoList.add(info);
            }
        }
        return roleInfoList;
    }

    /**
     * 获取权限信息
     * @param permList
     * @return
     */
    private String getPermListString(List<String> permList) {
        
        String permStringList = "";
        // Comma join without a trailing separator: ["x","y"] gives "x,y", and null or empty gives
        // "".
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
     * 获取单个用户的角色信息
     * @param roleInfos
     * @param group
     * @param uid
     * @return
     */
    private Map<String, String> getSingleUserRoleInfo(List<RoleInfo> roleInfos, Group group, String uid) {
        // A member missing from the group triggers one refresh of the whole member list through
        // MyGroups, then a second lookup. A refresh failure is printed, and the member stays null.
        // The refresh repeats once for each unknown uid.
        GroupMember groupMember = group.getGroupMemberByUid(uid);
        if (groupMember == null) {
            try {
                MyGroups.INSTANCE.updateGroupMember(group.getGid());
                groupMember = group.getGroupMemberByUid(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // An unknown member or a missing role list yields the uid with roleId and errorCode both
        // "-1", so each requested uid still gets an entry.
        if ((groupMember == null) || (roleInfos == null)) {
            Map<String, String> roleInfo = new HashMap<String, String>();
            roleInfo.put(RESULT_KEY_UID, uid);
            roleInfo.put(RESULT_KEY_ROLEID, "-1");
            roleInfo.put(RESULT_KEY_ERRORCODE, "-1");
            return roleInfo;
        }
        
        // Matches the first role whose id equals the member's role id. With roles 1 and 3 and
        // member role id 3, the entry is roleId "3", errorCode "0". With roles 1 and 2, the loop
        // falls through to the "-1" entry below.
        for (RoleInfo roleInfo : roleInfos) {
            if (roleInfo.getId() == groupMember.getRoleId()) {
                Map<String, String> returnroleInfo = new HashMap<String, String>();
                returnroleInfo.put(RESULT_KEY_UID, uid);
                returnroleInfo.put(RESULT_KEY_ROLEID, "" + roleInfo.getId());
                returnroleInfo.put(RESULT_KEY_ERRORCODE, "0");
                return returnroleInfo;
            } else {
                continue;
            }
        }
        
        Map<String, String> roleInfo = new HashMap<String, String>();
        roleInfo.put(RESULT_KEY_UID, uid);
        roleInfo.put(RESULT_KEY_ROLEID, "-1");
        roleInfo.put(RESULT_KEY_ERRORCODE, "-1");
        return roleInfo;
    }
    
    /**
     * Local lookup first; getGroup is consulted only when the local store has no group for this
     * gid.
     */
    private Group getGroup(Context contetx, Long gidL) {
        Group group;
        
        group = _IMManager.instance.getMyGroups().getLocalGroupByGid(gidL);
        if (group == null) {
            group = _IMManager.instance.getMyGroups().getGroup(gidL);
        }
        return group;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable par) {
        return getGroupRoles(context, par);
    }
}
