/*
 * Jackson body for the IP location request. The address list is written under "ips", and unknown
 * properties are ignored when it is read.
 */
package com.nd.android.coresdk.business.ip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLocationRequest {

    @JsonProperty("ips")
    @JsonDeserialize(contentAs = String.class)
    private ArrayList<String> mIpAddress;

    public void setIpAddress(ArrayList<String> ipAddress) {
        this.mIpAddress = ipAddress;
    }

    @Override
    public String toString() {
        return super.toString() + ",mIpAddress:" + mIpAddress;
    }
}
