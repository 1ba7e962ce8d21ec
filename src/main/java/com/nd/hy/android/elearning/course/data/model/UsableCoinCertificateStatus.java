package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 是否有可用学币券: has_usable_coin_cert tells whether the user holds a coin certificate usable for the course.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsableCoinCertificateStatus implements Serializable {

    @JsonProperty("has_usable_coin_cert")
    private boolean hasUsableCoinCert;

    public boolean isHasUsableCoinCert() {
        return hasUsableCoinCert;
    }

    public void setHasUsableCoinCert(boolean hasUsableCoinCert) {
        this.hasUsableCoinCert = hasUsableCoinCert;
    }
}
