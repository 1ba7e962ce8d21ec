/*
 * Holds a map from ActivityKey to integer codes; the map starts null and is stored and returned by
 * the same reference.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import java.util.Map;

public class ConfigActivityCode {

    private Map<ActivityKey, Integer> codes;

    public Map<ActivityKey, Integer> getCodes() {
        return codes;
    }

    public void setCodes(Map<ActivityKey, Integer> codes) {
        this.codes = codes;
    }
}
