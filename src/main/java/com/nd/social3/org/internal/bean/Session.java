/*
 * Holds the session_id, session_key and is_normal strings. Unlike the other beans, it leaves
 * getter detection and unknown-key handling to the mapper's settings.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Session {
	@JsonProperty("session_id")
	private String mSessionId;
	
	@JsonProperty("session_key")
	private String mSessionKey;
	
	@JsonProperty("is_normal")
	private String mIsNormal;

	public String getSessionId() {
		return mSessionId;
	}

	public String getSessionKey() {
		return mSessionKey;
	}

	public String getIsNormal() {
		return mIsNormal;
	}
}
