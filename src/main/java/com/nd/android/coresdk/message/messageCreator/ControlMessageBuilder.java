package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.messageCreator.interfaces.IControlMessageBuilder;
import com.nd.android.coresdk.message.parser.impl.ControlBodyParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A control message: the body class of the command, its JSON the command and the parameters.
 */
class ControlMessageBuilder extends BaseMessageBuilder implements IControlMessageBuilder {

	private final JSONObject mJson = new JSONObject();

	@Override
	public IControlMessageBuilder fromType(String controlType) {
		try {
			mJson.put("cmd", controlType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mBody = new ControlBodyParser().parseBody(mJson.toString());
		return this;
	}

	@Override
	public IControlMessageBuilder withParam(Map<String, String> params) {
		if (params != null) {
			try {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					mJson.put(entry.getKey(), entry.getValue());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (mBody instanceof ControlBody) {
			((ControlBody) mBody).setContent(mJson.toString());
		}
		return this;
	}
}
