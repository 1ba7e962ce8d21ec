/*
 * Jackson-mapped extra attributes of an item: two links, period counts, a key and a business type,
 * all kept as strings.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Extra implements Serializable {
    /**
     * web_link and cmp_link are separate fields, and either one may be null when the JSON omits
     * it.
     */
    @JsonProperty("web_link")
    private String webLink;
    @JsonProperty("cmp_link")
    private String cmpLink;
    /**
     * Has no annotation, so Jackson maps it by the field name period through setPeriod.
     */
    private String period;
    /**
     * total_period and unit_count are strings, so callers that need numbers must parse them and
     * handle null or non-numeric text.
     */
    @JsonProperty("total_period")
    private String totalPeriod;
    @JsonProperty("unit_count")
    private String unitCount;
    @JsonProperty("secret_key")
    private String secretKey;
    @JsonProperty("business_type")
    private String businessType;

    public String getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(String unitCount) {
        this.unitCount = unitCount;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public void setTotalPeriod(String totalPeriod) {
        this.totalPeriod = totalPeriod;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPeriod() {
        return period;
    }

    public void setCmpLink(String cmpLink) {
        this.cmpLink = cmpLink;
    }

    public String getCmpLink() {
        return cmpLink;
    }
}
