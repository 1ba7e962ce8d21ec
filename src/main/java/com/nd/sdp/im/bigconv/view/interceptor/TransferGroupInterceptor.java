/*
 * Handles the "TRANSFER" group-setting click. It reads the group id from contextInfo and looks up
 * the locally cached group. For a big group it fires an analytics event, opens
 * BigGroupMemberChooseActivity with two fixed numeric arguments and returns true so the normal
 * transfer handling is skipped. If the group is not cached or is not a big group, it logs or falls
 * through and returns false.
 */
package com.nd.sdp.im.bigconv.view.interceptor;

import android.app.Activity;
import android.util.Log;

import com.nd.android.im.extend_group.IGroupSettingItemClickInterceptor;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.im.bigconv.view.BigGroupMemberChooseActivity;
import com.nd.sdp.im.bigconv.view.BigGroupModel;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群转让按钮点击
 */
public class TransferGroupInterceptor implements IGroupSettingItemClickInterceptor{

	@Override
	public String getAction() {
		return "TRANSFER";
	}

	@Override
	public boolean intercept(Activity activity, long ident, Map<String, Object> contextInfo) {
        // The id is read from the "gid" entry of contextInfo and converted to a long before the
        // local lookup.
        long gid = StringUtils.getLong(contextInfo.get("gid"));
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        if (group == null) {
            Log.w("TransferInterceptor", "no local group exist :" + gid);
            return false ;
        }
        if (!BigGroupModel.isBigGroup(group)) {
            // 不符合条件, 继续正常群逻辑
            return false;
        } else {
            Log.w("TransferInterceptor", "onClick: " + getClass());
            EventAspect.triggerEvent("IM_group_set_1", "\u8f6c\u8ba9\u7fa4");
            BigGroupMemberChooseActivity.startActivity(activity, gid,
                    4097, 12);
            // 不处理正常群逻辑
            return true;
        }
	}
	
	@Override
	public int getPriority() {
		return 10;
	}
}
