/*
 * Describes one reward option read from JSON: a type text, a sort order and an on/off status.
 * getType does not return the stored text but maps it to the numeric code of the matching Type
 * constant. RewardSort ranks options by getOrder.
 */
package com.nd.sdp.live.core.config.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 鲜花榜Api
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Reward implements Serializable {
    // 表明打赏类型
    @JsonProperty("type")
    private String type;

    // 表明打赏排序
    @JsonProperty("order")
    private long order;

    // 是否开启该项功能
    @JsonProperty("status")
    private boolean status;

    /**
     * Compares the stored text exactly with each Type text. For example, "emoney" yields "2",
     * while null, "Flower" or "1" yield "". Feeding the result back into setType therefore makes
     * this return "".
     */
    public String getType() {
        if (Type.flower.getText().equals(type)) {
            return String.valueOf(Type.flower.getValue());
        } else if (Type.emoney.getText().equals(type)) {
            return String.valueOf(Type.emoney.getValue());
        } else if (Type.gift.getText().equals(type)) {
            return String.valueOf(Type.gift.getValue());
        }

        return "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public boolean isOpen() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Known reward kinds, each pairing the JSON text with the numeric code that getType returns.
     */
    public enum Type {
        /**
         * 鲜花
         *
         */
        flower("flower", 1),
        /**
         * 易币
         *
         */
        emoney("emoney", 2),
        /**
         * 礼物
         *
         */
        gift("gift", 3);

        String text;
        long value;

        Type(String text, long value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public long getValue() {
            return value;
        }
    }
}
