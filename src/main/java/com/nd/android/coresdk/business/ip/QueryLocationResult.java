/*
 * Jackson-mapped IP location reply. The "items" array is read into IpLocationInfo objects, and
 * unknown fields are ignored. The getter returns the list itself, which is null when "items" is
 * absent.
 */
package com.nd.android.coresdk.business.ip;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryLocationResult {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = IpLocationInfo.class)
    private ArrayList<IpLocationInfo> mLocationInfoList;

    public ArrayList<IpLocationInfo> getLocationInfoList() {
        return mLocationInfoList;
    }

    @Override
    public String toString() {
        return super.toString() + ",mLocationInfoList:" + mLocationInfoList;
    }
}
