/*
 * Message body of content type "tel/json" that, when processed, forwards its raw content as the
 * "msg" parameter of a fixed "receive_tel_message" EventProxy event and reports FINISH.
 */
package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.HashMap;
import java.util.Map;

public class TelMessageBody extends BaseCNFBody {
	private static final String EVENT_NAME = "receive_tel_message";

	public TelMessageBody() {
		mContentType = "tel/json";
	}
	@Override
	public ProcessorResult processBusiness(IMMessage parent) {
		Map<String, Object> params = new HashMap<String, Object>();
		// No parsing is done, so any content string, JSON or not, is passed through as it is.
		params.put("msg", mContent);
		EventProxy.sendEvent(IMSDKGlobalVariable.getContext(), EVENT_NAME, params);
		return ProcessorResult.FINISH;
	}
}
