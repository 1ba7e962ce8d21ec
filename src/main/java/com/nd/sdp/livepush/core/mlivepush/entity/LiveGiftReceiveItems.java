/*
 * Holds one received-gift record that Jackson builds from JSON, mapping each snake_case key onto
 * the field named in its annotation. The item's value and price data sit in a nested
 * LiveGiftReceiveItemsExtInfo rather than on this object. The accessors only read and write
 * fields, with no checks, so callers must handle null strings and a null ext_info themselves.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

/**
 * Unknown keys are skipped, so extra fields in the payload do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveGiftReceiveItems extends MarsNetEntity {
    @JsonProperty("item_id")
    private String item_id;
    @JsonProperty("receiver_id")
    private String receiver_id;
    /**
     * A primitive long, so when the key is missing it stays at the field default of 0 rather than
     * null.
     */
    @JsonProperty("double_hit")
    private long double_hit;
    @JsonProperty("channel")
    private String channel;
    /**
     * Null when the payload has no ext_info key, so callers reading price or worth data must check
     * it first.
     */
    @JsonProperty("ext_info")
    private LiveGiftReceiveItemsExtInfo ext_info;
    @JsonProperty("item_name")
    private String item_name;
    @JsonProperty("icon")
    private String icon;
    /**
     * Like double_hit, a missing key leaves this at 0, which a caller cannot tell apart from an
     * explicit zero.
     */
    @JsonProperty("quantity")
    private long quantity;
    @JsonProperty("sender")
    private String sender;
    @JsonProperty("sender_name")
    private String sender_name;


    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public long getDouble_hit() {
        return double_hit;
    }

    public void setDouble_hit(long double_hit) {
        this.double_hit = double_hit;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public LiveGiftReceiveItemsExtInfo getExt_info() {
        return ext_info;
    }

    public void setExt_info(LiveGiftReceiveItemsExtInfo ext_info) {
        this.ext_info = ext_info;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
