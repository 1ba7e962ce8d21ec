/*
 * Jackson bean holding two icon URL strings read from the upper-case MOBILE and PC keys; a missing
 * key leaves an empty string rather than null.
 */
package nd.sdp.android.im.sdk.group.level.http.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 工会等级Icon
 */
public class LevelIcon {
	/**
	 * 手机端icon地址
	 */
	@JsonProperty("MOBILE")
    private String mMobileUrl = "";
	
	/**
	 * PCicon地址
	 */
	@JsonProperty("PC")
	private String mPCUrl = "";

	public String getMobileUrl() {
		return mMobileUrl;
	}

	public void setMobileUrl(String mMobileUrl) {
		this.mMobileUrl = mMobileUrl;
	}

	public String getPCUrl() {
		return mPCUrl;
	}

	public void setPCUrl(String mPCUrl) {
		this.mPCUrl = mPCUrl;
	}
	
	
}
