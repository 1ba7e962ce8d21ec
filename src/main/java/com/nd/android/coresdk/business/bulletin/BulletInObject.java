/*
 * Jackson-mapped bulletin body whose content sits in a string map under "payload". put creates the
 * map on the first write.
 */
package com.nd.android.coresdk.business.bulletin;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class BulletInObject {
    public BulletInObject() {
    }

    @JsonProperty("payload")
    public Map<String,String> payload;


    public void put(String key, String value) {
        if (payload == null) {
            payload = new HashMap<String, String>();
        }

        payload.put(key, value);
    }
}
