/*
 * Read-only star-rating statistics read from JSON by Jackson. They cover counts per star level
 * (one to five), counts per grade (fine, normal, poor), an overall count, a mean and a title.
 * There are no setters, so values come only from deserialization, and unknown JSON keys are
 * skipped.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StartAppraisalStatistics {


    /**
     * title : 总计
     * ttl_fine : 9
     * ttl_five : 8
     * ttl_four : 5
     * ttl_three : 4
     * ttl_two : 3
     * ttl_one : 2
     * ttl_normal : 1
     * ttl_poor : 0
     * ttl : 27
     * mean_value : 3.74
     */

    @JsonProperty("title")
    private String title;
    /**
     * Per-grade and per-star counts are independent ints; a key absent from the JSON leaves 0.
     */
    @JsonProperty("ttl_fine")
    private int ttlFine;
    @JsonProperty("ttl_five")
    private int ttlFive;
    @JsonProperty("ttl_four")
    private int ttlFour;
    @JsonProperty("ttl_three")
    private int ttlThree;
    @JsonProperty("ttl_two")
    private int ttlTwo;
    @JsonProperty("ttl_one")
    private int ttlOne;
    @JsonProperty("ttl_normal")
    private int ttlNormal;
    @JsonProperty("ttl_poor")
    private int ttlPoor;
    /**
     * `ttl` is taken as sent; nothing here adds up the buckets or checks them against it.
     */
    @JsonProperty("ttl")
    private int ttl;
    /**
     * The mean is kept as a String, for example "3.74", so callers must parse it; no rounding or
     * number check happens here.
     */
    @JsonProperty("mean_value")
    private String meanValue;

    public int getTtlOne() {
        return ttlOne;
    }

    public int getTtlThree() {
        return ttlThree;
    }

    public int getTtlPoor() {
        return ttlPoor;
    }

    public int getTtlFive() {
        return ttlFive;
    }

    public int getTtlNormal() {
        return ttlNormal;
    }

    public int getTtlFour() {
        return ttlFour;
    }

    public String getMeanValue() {
        return meanValue;
    }

    public int getTtlTwo() {
        return ttlTwo;
    }

    public String getTitle() {
        return title;
    }

    public int getTtlFine() {
        return ttlFine;
    }

    public int getTtl() {
        return ttl;
    }
}
