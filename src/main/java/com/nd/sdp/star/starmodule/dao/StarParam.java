package com.nd.sdp.star.starmodule.dao;

import java.util.HashMap;

/**
 * Request parameters: fills the ${name} placeholders of a StarHttpDao url and, under "$headers",
 * carries extra request headers. Built from key/value pairs, e.g. new StarParam("uid", 1, "page", 2).
 */
public class StarParam extends HashMap<String, Object> {

    public StarParam() {
        super();
    }

    /**
     * @param keyValues key, value, key, value, ...; a last key without a value is left out
     */
    public StarParam(Object... keyValues) {
        super();
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                put(String.valueOf(keyValues[i]), keyValues[i + 1]);
            }
        }
    }
}
