/*
 * Request body for joining a group, carrying one long that Jackson writes under the JSON key rid.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import com.fasterxml.jackson.annotation.JsonProperty;

public class JoinGroupArgument {
	@JsonProperty("rid")
	private long mRid = 0;

	public long getRid() {
		return mRid;
	}

	public void setRid(long rid) {
		this.mRid = rid;
	}
}
