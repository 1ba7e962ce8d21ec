/*
 * Passes a group-role change to the UI layer. It wraps the given JSON as a string under the key
 * dispatch and sends it as the im_event_group_role_info_changed event, using the group core's
 * context.
 */
package nd.sdp.android.im.sdk.group.roles;

import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.GroupCore;

import org.json.JSONObject;

public class RoleEventHelper {
	public static void triggerGroupRoleH5Event(JSONObject paramJson){
		Map<String, String> params = new HashMap<>();
		params.put("dispatch",paramJson.toString());
			// 触发API proxy的事件触发管道，发给UI层
			EventProxy.sendEvent(GroupCore.getContext(), "im_event_group_role_info_changed", params);
	}
}
