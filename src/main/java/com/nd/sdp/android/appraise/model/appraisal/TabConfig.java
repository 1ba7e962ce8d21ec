/*
 * Tab header data read from JSON: totals, a picture count, grade counts and two display switches.
 * `isShowPic` and `isShowStar` turn the raw ints into booleans by comparing with 1.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TabConfig {


    /**
     * total : 33
     * pic_total : 8
     * ttl_fine : 6
     * ttl_normal : 0
     * ttl_poor : 2
     * show_pic : 1
     * show_star : 1
     */

    public static final int SHOW_STAR_ENABLE = 1;
    /**
     * Both switch constants are 1; any other value, including 0 or 2, counts as hidden.
     */
    public static final int SHOW_PIC_ENABLE = 1;

    @JsonProperty("total")
    private int total;
    @JsonProperty("pic_total")
    private int picTotal;
    @JsonProperty("ttl_fine")
    private int ttlFine;
    @JsonProperty("ttl_normal")
    private int ttlNormal;
    @JsonProperty("ttl_poor")
    private int ttlPoor;
    @JsonProperty("show_pic")
    private int showPic;
    @JsonProperty("show_star")
    private int showStar;

    public int getTtlPoor() {
        return ttlPoor;
    }

    public int getTotal() {
        return total;
    }

    public int getTtlNormal() {
        return ttlNormal;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public int getShowStar() {
        return showStar;
    }

    public int getShowPic() {
        return showPic;
    }

    public int getTtlFine() {
        return ttlFine;
    }

    /**
     * When `show_pic` is missing from the JSON the int stays 0, so this returns false.
     */
    public boolean isShowPic(){
        return getShowPic() == SHOW_PIC_ENABLE;
    }

    public boolean isShowStar(){
        return getShowStar() == SHOW_STAR_ENABLE;
    }
}
