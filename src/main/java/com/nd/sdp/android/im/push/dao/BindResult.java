/*
 * Plain bind outcome holding the JSON success flag and ignoring any other fields.
 */
package com.nd.sdp.android.im.push.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BindResult {
	@JsonProperty("success")
	public boolean success;
}
