/*
 * Binds a user's guidance state from JSON: an overall needGuidance switch, the user id, and a list
 * of key/value items for individual guidance entries. Each field has a plain getter and setter.
 */
package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserGuidance {

    @JsonProperty("user_guidances")
    private List<Item> userGuidances;

    @JsonProperty("user_id")
    private Long userId;

    /**
     * A primitive, so a missing need_guidance reads as false, while a missing user_id leaves
     * userId null.
     */
    @JsonProperty("need_guidance")
    private boolean needGuidance;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Item> getUserGuidances() {
        return userGuidances;
    }

    public void setUserGuidances(List<Item> userGuidances) {
        this.userGuidances = userGuidances;
    }

    public boolean isNeedGuidance() {
        return needGuidance;
    }

    public void setNeedGuidance(boolean needGuidance) {
        this.needGuidance = needGuidance;
    }

    /**
     * Declared static so Jackson can create list elements without an enclosing UserGuidance
     * instance.
     */
    public static class Item {

        @JsonProperty("item_key")
        private String itemKey;

        @JsonProperty("item_value")
        private boolean itemValue;

        public String getItemKey() {
            return itemKey;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public boolean isItemValue() {
            return itemValue;
        }

        public void setItemValue(boolean itemValue) {
            this.itemValue = itemValue;
        }
    }
}
