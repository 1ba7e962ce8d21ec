/*
 * Wraps a single script URL, written to JSON under the key "url".
 */
package com.nd.sdp.courseware.exercise.common.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayerScript {
	@JsonProperty("url")
	public String url;

	public PlayerScript(String url) {
		this.url = url;
	}
}
