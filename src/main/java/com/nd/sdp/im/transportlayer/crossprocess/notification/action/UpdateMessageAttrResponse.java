/*
 * Action holding a message plus a key, value and error message. When run, it passes all four
 * unchanged to the notification operator's onUpdateMessageAttrResponse, and only prints a
 * RemoteException.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class UpdateMessageAttrResponse extends BaseMessageNotificationAction{

	private String mKey;
	private String mValue;
	private String mErrorMessage;

	/**
	 * The fields are set once here and nothing in this class reassigns them, so the callback gets
	 * exactly these arguments, nulls included.
	 */
	public UpdateMessageAttrResponse(BaseSdpMessage msg, String key, String value, String errorMessage) {
		super(msg);
		mKey = key;
		mValue = value;
		mErrorMessage = errorMessage;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onUpdateMessageAttrResponse(mMessage, mKey, mValue, mErrorMessage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
