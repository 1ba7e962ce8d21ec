/*
 * Body holding one integer, written by Jackson under the JSON key status, which starts at 0.
 */
package nd.sdp.android.im.sdk.group.recommend.dao;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RecommendStatus {
	@JsonProperty("status")
	private int mStatus = 0;

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}
}
