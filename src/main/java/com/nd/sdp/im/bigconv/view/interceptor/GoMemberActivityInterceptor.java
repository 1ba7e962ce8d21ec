/*
 * Handles the "GO_MEMBERS" group-setting click. It reads the group id from contextInfo and looks
 * up the locally cached group. For a big group it fires an analytics event, opens
 * BigGroupMemberShowActivity and returns true so the normal members screen is skipped. If the
 * group is not cached or is not a big group, it returns false and the regular flow continues.
 */
package com.nd.sdp.im.bigconv.view.interceptor;

import android.app.Activity;
import android.util.Log;

import com.nd.android.im.extend_group.IGroupSettingItemClickInterceptor;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.im.bigconv.view.BigGroupMemberShowActivity;
import com.nd.sdp.im.bigconv.view.BigGroupModel;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群成员按钮点击
 */
public class GoMemberActivityInterceptor implements IGroupSettingItemClickInterceptor{

	@Override
	public String getAction() {
		return "GO_MEMBERS";
	}

	@Override
	public boolean intercept(Activity activity, long ident,
			Map<String, Object> contextInfo) {
		
		// The id must be supplied under the key "gid". StringUtils.getLong converts whatever
		// object is stored there to a long.
		long gid = StringUtils.getLong(contextInfo.get("gid"));
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        if (group == null) {
            Log.w("MembersInterceptor", "no local group exist :" + gid);
            return false ;
        }
		if (!BigGroupModel.isBigGroup(group)) {
			// 不符合条件, 继续正常群逻辑
            return false ;
		} else {
            Log.w("MembersInterceptor", "onClick: " + getClass());
            EventAspect.triggerEvent("IM_group_set_1", "\u5927\u4f1a\u8bdd\u7fa4\u6210\u5458");
			BigGroupMemberShowActivity.startActivity(activity, gid);
            // 不处理正常群逻辑
			return true;
		}
	}
	
	@Override
	public int getPriority() {
		return 10;
	}
}
