/*
 * Returns the result of querying the user's own login details. The list of LoginDetailItem entries
 * is kept as given and passed to the operator's onQuerySelfLoginDetail in one call.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class QuerySelfLoginDetailNotify extends BaseNotificationAction {
	private List<LoginDetailItem> mLoginDetailItems;
	
	public QuerySelfLoginDetailNotify(List<LoginDetailItem> loginDetailItems) {
		mLoginDetailItems = loginDetailItems;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onQuerySelfLoginDetail(mLoginDetailItems);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
