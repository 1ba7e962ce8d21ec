/*
 * Jackson-bound pricing for a content item: current and original amounts as doubles with separate
 * display strings, free and VIP flags, and a sales count.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Commodity {
    /**
     * Missing numeric or boolean values default to 0 or false, and there are no setters, so only
     * deserialization fills these fields.
     */
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("is_vip")
    private boolean isVip;
    @JsonProperty("is_free")
    private boolean isFree;
    @JsonProperty("original_amount")
    private double originalAmount;
    @JsonProperty("display_original_amount")
    private String displayOriginalAmount;
    @JsonProperty("sales_count")
    private int salesCount;
    @JsonProperty("display_amount")
    private String displayAmount;

    public double getAmount() {
        return amount;
    }

    public boolean isIsVip() {
        return isVip;
    }

    public boolean isIsFree() {
        return isFree;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public String getDisplayOriginalAmount() {
        return displayOriginalAmount;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public String getDisplayAmount() {
        return displayAmount;
    }
}
