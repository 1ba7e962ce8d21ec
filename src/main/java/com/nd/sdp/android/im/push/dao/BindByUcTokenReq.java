/*
 * Empty request body for the bind call, with unknown JSON fields ignored.
 */
package com.nd.sdp.android.im.push.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BindByUcTokenReq {
}
