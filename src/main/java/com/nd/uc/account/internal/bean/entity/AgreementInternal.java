/*
 * Holds an agreement JSON response: its protocol text, language, update time and an "items" list
 * of per-agreement details. Jackson binds only the annotated fields and setters and skips unknown
 * keys. Each detail can receive its update time and its language under two key names, and the
 * setters fold both into the same fields.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.nd.uc.account.bean.Agreement;

import java.util.ArrayList;
import java.util.List;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgreementInternal implements Agreement {
    @JsonProperty("items")
    private List<AgreementDetailInternal> mItems;
    @JsonProperty("protocol_content")
    private String mProtocolContent;
    @JsonProperty("language")
    private String mLanguage;
    @JsonProperty("update_time")
    private long mUpdateTime;

    @Override
    public String getProtocolContent() {
        return mProtocolContent;
    }

    @Override
    public String getLanguage() {
        return mLanguage;
    }

    @Override
    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Returns a fresh ArrayList on each call, empty when "items" was absent, so callers can change
     * it without touching mItems. The copy also widens the element type to AgreementDetail.
     */
    @Override
    public List<AgreementDetail> getItems() {
        if (mItems == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mItems);
    }

    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AgreementDetailInternal implements AgreementDetail {
        @JsonProperty("ag_id")
        private long mAgId;
        @JsonProperty("ag_name")
        private String mAgName;
        @JsonProperty("ag_type")
        private int mAgType;
        @JsonProperty("ag_content_url")
        private String mAgContentUrl;
        @JsonProperty("hyperlink")
        private String mHyperlink;
        /**
         * Filled from "update_time" directly, or from "ag_update_time" through setAgUpdateTime.
         */
        @JsonProperty("update_time")
        private long mUpdateTime;
        @JsonProperty("language")
        private String language;
        /**
         * Bound from client_type and exposed only by getClientType, which is not among the
         * AgreementDetail overrides.
         */
        @JsonProperty("client_type")
        private String clientType;

        @Override
        public long getAgId() {
            return mAgId;
        }

        @Override
        public String getAgName() {
            return mAgName;
        }

        @Override
        public int getAgType() {
            return mAgType;
        }

        @Override
        public String getAgContentUrl() {
            return mAgContentUrl;
        }

        @Override
        public String getHyperlink() {
            return mHyperlink;
        }

        /**
         * Skips zero and negative values so they cannot erase a time read from update_time. For
         * example, update_time 1500 with ag_update_time 0 leaves 1500, while an ag_update_time of
         * 1600 read after it stores 1600.
         */
        @JsonSetter("ag_update_time")
        public void setAgUpdateTime(long updateTime) {
            if (updateTime > 0) {
                mUpdateTime = updateTime;
            }
        }

        @JsonGetter("ag_update_time")
        @Override
        public long getUpdateTime() {
            return mUpdateTime;
        }

        /**
         * Unlike setAgUpdateTime this has no guard, so an "ag_lang" key holding null overwrites a
         * value read from "language".
         */
        @JsonSetter("ag_lang")
        public void setAgLang(String agLang) {
            language = agLang;
        }

        @JsonGetter("ag_lang")
        @Override
        public String getLanguage() {
            return language;
        }

        public String getClientType() {
            return clientType;
        }
    }
}
