/*
 * Request body serialized by Jackson for the upload-token call; unknown properties are ignored
 * when it is read back.
 */
package com.nd.android.im.chatroom_sdk.impl.cs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetTokenRequest {
	@JsonProperty("token_type")
    public String tokenType;
	
	@JsonProperty("params")
    public String params;
	
	@JsonProperty("id")
    public String dentryId;
	
	@JsonProperty("path")
    public String path;
	
	public GetTokenRequest(){
		// Default used when no token type is assigned.
		tokenType = "UPLOAD_NORMAL";
	}
}
