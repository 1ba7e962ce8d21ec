/*
 * Describes one inbox fetch of mCount messages starting at mStartId. The execute method passes
 * this fetch to the IM core query service after rejecting values below 1. Ordering puts larger
 * start ids first.
 */
package com.nd.android.coresdk.message.messageComplete.request;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.im.imcore.IMCore;

public class CompleteRequest implements Comparable<CompleteRequest> {

	private static final String TAG = "CompleteRequest";

	private long mStartId;

	private int mCount;

	public CompleteRequest(long startId, int count) {
		mStartId = startId;
		mCount = count;
	}


	public long getStartId() {

		return mStartId;
	}

	public int getCount() {
		return mCount;
	}

	public void execute() {
		// A zero or negative id or count is only logged, so no query is issued.
		if (mStartId < 1 || mCount < 1) {
			ChatLog.d("", "invalid argument:" + this);
			return;
		}
		IMCore.instance.getQueryService().getInboxMessage(mStartId, mCount);
	}

	@Override
	public String toString() {
		return "CompleteRequest{" +
				"mStartId=" + mStartId +
				", mCount=" + mCount +
				'}';
	}

	@Override
	public int compareTo(CompleteRequest another) {
		// Never returns 0, so equal ids give -1. For example, this id 10 against another id 20
		// gives 1, which places the request with id 20 first.
		if(another.getStartId() - getStartId() > 0){
			return 1;
		}

		return -1;
	}
}
