/*
 * Read-only price and sales figures that Jackson fills from snake_case JSON keys through the field
 * annotations, since the class has no setters.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Commodity {

    /**
     * The numeric amounts sit beside display_amount and display_original_amount strings, which
     * hold preformatted text for the UI.
     */
    @JsonProperty("amount")
    private double amount;
    @JsonProperty("is_vip")
    private boolean isVip;
    @JsonProperty("original_amount")
    private double originalAmount;
    @JsonProperty("display_original_amount")
    private String displayOriginalAmount;
    /**
     * Fields absent from the JSON keep Java defaults: 0 for counts and amounts, false for flags,
     * null for display strings.
     */
    @JsonProperty("sales_count")
    private int salesCount;
    @JsonProperty("display_amount")
    private String displayAmount;
    @JsonProperty("is_free")
    private boolean isFree;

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
