package com.nd.android.coresdk.business.ip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where an IP address is, as the location service answers: {"ip":"...","address":"..."}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IpLocationInfo {
    @JsonProperty("ip")
    private String mIp;

    @JsonProperty("address")
    private String mAddress;

    public String getIp() {
        return mIp;
    }

    public String getAddress() {
        return mAddress;
    }
}
