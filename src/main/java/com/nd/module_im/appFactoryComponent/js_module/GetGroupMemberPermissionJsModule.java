/*
 * Serves the im.group.member.permissions JavaScript entry: given a gid and a uids array, it
 * returns the permission strings of each found member's role. Input is checked in order (gid,
 * cached group, non-empty uids, role list from GroupRoleManager), MyGroups is asked to update the
 * group's members, then each uid is matched to a GroupMember and its role id to a RoleInfo. The
 * answer is the JSON text of an array of {uid, permissions} objects, not a wrapping JSONObject.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.text.TextUtils;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action0;

/**
 * GetGroupMemberPermissionJsModule
 * description: App 获取群成员权限
 */
public class GetGroupMemberPermissionJsModule implements IJsModule {

    @Override
    public String getEntryName() {
        return "im.group.member.permissions";
    }
	
	//获取群成员权限列表
    @JsMethod(sync = false)
    public void getGroupMemberPermissions(final INativeContext context, final JSONObject param) {
        if (param == null) {
            context.fail(ProtocolUtils.getErrorMessage(false, "param is null"));
            return;
        }

        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                try {
                    String gid = param.optString("gid");
                    if (TextUtils.isEmpty(gid)) {
                        context.fail("gids is null");
                        return;
                    }
					Group group = MyGroups.INSTANCE.getLocalGroupByGid(StringUtils.getLong(gid));
                    if (group == null) {
                        context.fail("group is null");
                        return;
                    }
					
					JSONArray uidJsonArray = param.optJSONArray("uids");
					if(uidJsonArray == null || uidJsonArray.length() == 0){
						context.fail("group is null");
                        return;
					}
					
					
					// Roles are fetched once for the whole group and reused for every uid; a null
					// list fails the call, while an empty list makes every uid skip and the call
					// fail with the empty-permission message.
					List<RoleInfo> roleInfos = GroupRoleManager.INSTANCE.getGroupRoles(context.getContext(),
							gid);
					if(roleInfos == null){
						 context.fail("roleInfos is null");
                         return;
					}
					
					//尝试更新群成员
					MyGroups.INSTANCE.updateGroupMember(StringUtils.getLong(gid));
					
                    JSONArray arr = new JSONArray();
                    final int size = uidJsonArray.length();
                    // Each uid is dropped without error if it is empty, is not a member of the
                    // cached group, or carries a role id that matches no RoleInfo.
                    for (int i = 0; i < size; ++i) {
                        String uid = uidJsonArray.getString(i);
						if(TextUtils.isEmpty(uid)){
							continue;
						}
						GroupMember groupMember = group.getGroupMemberByUid(uid);
						if(groupMember == null){
							continue;
						}
						
                        RoleInfo targetRoleInfo = null;
						// The first role whose id equals the member's role id wins; later roles
						// with the same id are never looked at.
						for(RoleInfo roleInfo : roleInfos){
							if(roleInfo.getId() == groupMember.getRoleId()){
								targetRoleInfo = roleInfo;
								break;
							}
						}
						
						if(targetRoleInfo == null){
							continue;
						}
						
						JSONObject gInfo = new JSONObject();
                        gInfo.put("uid", uid);
						
						JSONArray jsonArray = new JSONArray();
						for(String perm : targetRoleInfo.getPermList()){
							jsonArray.put(perm);
						}
                    	gInfo.put("permissions", jsonArray);
							
                        arr.put(gInfo);
                    }

                    if (arr.length() == 0) {
                        context.fail("permission is emtpy");
                        return;
                    }
                    // Example: uids ["a","b"] where only "a" has a known role sends
                    // [{"uid":"a","permissions":[...]}].
                    context.success(arr.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                    context.fail("getGroupInfo Fail");
                }
            }
        });
    }
	
	

}
