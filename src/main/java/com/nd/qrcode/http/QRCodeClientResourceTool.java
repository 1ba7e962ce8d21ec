/*
 * Adds fixed tenant headers (TENID 42012, TENKEY "0") to a REST resource, turns retries off, sets
 * a 20-second connection timeout, and returns the same resource so calls can be chained.
 */
package com.nd.qrcode.http;

import com.nd.smartcan.core.restful.ClientResource;

public class QRCodeClientResourceTool {
	
	//RESTful接口中的TENID，请求接口时，需要在消息头中传递过去
	public static final int defaultTentId = 42012;
	
	public static ClientResource addContactHeader(ClientResource resource) {		
		resource.setCustomRequestHead("TENID", String.valueOf(defaultTentId));
		resource.setCustomRequestHead("TENKEY", "0");
		resource.setRetryDelay(1000);
		resource.setRetryAttempts(0);
		resource.setConnectionTimeout(20 * 1000);
		return resource;
	}

}
