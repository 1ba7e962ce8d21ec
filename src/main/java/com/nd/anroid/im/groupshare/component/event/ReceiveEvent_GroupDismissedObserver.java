/*
 * Handles the group-dismissed event by parsing gid to a long and passing it synchronously to
 * GroupShareSDK.onGroupDismissed. The result holds gid, retCode and retMsg, with 0 for success and
 * -1 for failure.
 */
package com.nd.anroid.im.groupshare.component.event;

import android.content.Context;
import android.text.TextUtils;

import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 群解散通知接收类
 *
 */
public class ReceiveEvent_GroupDismissedObserver extends ReceiveEvent_Base {
	private static final String EVENT_GROUP_DISMISSED = "im_event_group_dismissed";
	private static final String METHOD_DISMISSED = "group_dismissed";
	private static final String PARAM_KEY_GID = "gid";
	private static final String RESULT_KEY_RESULT_CODE = "retCode";
	private static final String RESULT_KEY_RESULT_MSG = "retMsg";
	private static final String RESULT_KEY_GID = "gid";
	private static final int SUCCESS = 0;
	private static final int FAILD = -1;

	public ReceiveEvent_GroupDismissedObserver() {
		super(EVENT_GROUP_DISMISSED, METHOD_DISMISSED, true);
	}
	
	private MapScriptable result(String gid, int retCode, String retMsg) {
		MapScriptable result = new MapScriptable();
		result.put(RESULT_KEY_GID, gid);
		result.put(RESULT_KEY_RESULT_CODE, retCode);
		result.put(RESULT_KEY_RESULT_MSG, retMsg);
		return result;
	}

	private MapScriptable dismissGroup(Context mContext, MapScriptable param) {
		// gid must be a String. The cast runs outside the try block, so another type throws to the
		// caller.
		String gid = (String) param.get(PARAM_KEY_GID);
		if (TextUtils.isEmpty(gid)) {
			Logger.w(EVENT_GROUP_DISMISSED, "gid is empty");
			// An empty gid reports an empty string in the result rather than the value received,
			// unlike the other paths.
			return result("", FAILD, "gid is empty");
		}
		
		try {
			long tenantId = StringUtils.parseStringToLong(gid, 0);
			// This runs on the caller's thread, so the result reflects the SDK call's outcome. Any
			// exception becomes a failure result whose message may be null.
			GroupShareSDK.getInstance().onGroupDismissed(tenantId);
			return result(gid, SUCCESS, "");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.w(EVENT_GROUP_DISMISSED, e.getMessage());
			return result(gid, FAILD, e.getMessage());
		}
	}
	
	@Override
	public MapScriptable onRecieveEvent(Context mContext, MapScriptable param) {
		return dismissGroup(mContext, param);
	}

}
