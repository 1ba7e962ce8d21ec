/*
 * Single-method HTTP abstraction whose get returns the response body as text.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.request;

import java.util.Map;

public interface IContentLibHttp {

    String get(String url, Map<String, Object> options) throws Throwable;
}
