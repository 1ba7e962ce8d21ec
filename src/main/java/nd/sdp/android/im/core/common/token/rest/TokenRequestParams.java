/*
 * Jackson-mapped holder of four public string fields, written under the JSON keys params, type,
 * biz and id.
 */
package nd.sdp.android.im.core.common.token.rest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenRequestParams {
	@JsonProperty("params")
	public String mParams;

	@JsonProperty("type")
	public String mType;

	@JsonProperty("biz")
	public String mBiz;

	@JsonProperty("id")
	public String mId;
}
