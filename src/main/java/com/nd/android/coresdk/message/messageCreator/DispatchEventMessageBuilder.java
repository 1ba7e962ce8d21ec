/*
 * Builds an event-dispatch message. The body carries the event name, data and header. The header
 * string has an Event-Dispatch line followed by one key:value line for each entry of the JSON
 * header object.
 */
package com.nd.android.coresdk.message.messageCreator;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.DispatchMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.Iterator;

import org.json.JSONObject;

class DispatchEventMessageBuilder extends BaseMessageBuilder {

	private String mEventName;
	private String mHeader;
	
	DispatchEventMessageBuilder(String eventName, String data, String header) {
		super();
		mEventName = eventName;
		mHeader = header;
		DispatchMessageBody body = new DispatchMessageBody();
		body.setData(eventName, data, header);
		mBody = body;
	}

	@Override
	public IMessage build() {
		
		IMessage msg = super.build();
		
		StringBuilder sf = new StringBuilder();
		sf.append("Event-Dispatch")
		  .append(":")
		  .append(mEventName)
		  .append("\r\n");
		// Malformed header JSON is printed and ignored, which keeps only the lines built so far.
		// For example, event x with header {"a":"1"} yields "Event-Dispatch:x\r\na:1\r\n".
		try {
			if (!TextUtils.isEmpty(mHeader)) {
				JSONObject obj = new JSONObject(mHeader);
				
				Iterator<String> i = obj.keys();
				while(i.hasNext()) {
					String k = i.next();
					// optString turns non-string JSON values into their text form.
					String v = obj.optString(k);
					sf.append(k).append(":").append(v).append("\r\n");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		((IMMessage)msg).setHeaderString(sf.toString());
		return msg;
	}
}
