/*
 * Message body of content type "event/json" whose content is a JSON object. Processing reads its
 * "event_name" and sends an EventProxy event of that name, passing the whole raw content as
 * "event_param".
 */
package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleEventMessageBody extends BaseCNFBody {

	public ModuleEventMessageBody() {
		mContentType = "event/json";
	}

	private String getEventName(){
		try {
			JSONObject jsonObject = new JSONObject(mContent);
			// optString gives an empty string when the key is absent, and content that is not
			// valid JSON falls to the catch and yields null.
			return jsonObject.optString("event_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public ProcessorResult processBusiness(IMMessage parent) {
		String eventName = getEventName();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("event_param", mContent);
		EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), eventName, params);
		return ProcessorResult.FINISH;
	}
}
