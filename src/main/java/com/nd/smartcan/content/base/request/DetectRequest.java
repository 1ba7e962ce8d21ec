/*
 * Sends a GET (method code 0) to buckets/detect under the configured host and parses the response
 * into Detect.
 */
package com.nd.smartcan.content.base.request;

import com.nd.smartcan.content.base.bean.Detect;

public class DetectRequest extends BaseRequest<Detect> {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return getHost()+"buckets/detect";
    }
}
