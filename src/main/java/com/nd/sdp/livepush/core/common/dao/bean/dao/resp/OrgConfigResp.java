/*
 * Jackson-mapped configuration record for one object: per-platform client URLs, status and limit
 * counters, live slot times, chat and message settings, and live models. Most members are plain
 * accessors. A few derive values: isForceWebGuest and isOrgRegister turn numeric fields into
 * flags, and returnDefaultSlotTimes builds a fixed three-slot list and stores it in the field,
 * replacing any deserialized slots.
 */
package com.nd.sdp.livepush.core.common.dao.bean.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.SlotTimes;

import java.util.ArrayList;
import java.util.List;

public class OrgConfigResp extends MarsNetEntity {

    @JsonProperty("id")
    private long id;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("object_name")
    private String object_name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("pc_url")
    private String pc_url;
    @JsonProperty("ios_url")
    private String ios_url;
    @JsonProperty("android_url")
    private String android_url;
    @JsonProperty("pc_web_url")
    private String pc_web_url;
    @JsonProperty("mobile_web_url")
    private String mobile_web_url;
    @JsonProperty("status")
    private long status;
    @JsonProperty("form_audit")
    private long form_audit;
    @JsonProperty("live_limit")
    private long live_limit;
    /**
     * This is null when the JSON has no live_slot_times key. returnDefaultSlotTimes overwrites it.
     */
    @JsonProperty("live_slot_times")
    private List<SlotTimes> live_slot_times;
    @JsonProperty("show_num")
    private long show_num;
    @JsonProperty("pc_web_guest")
    private long pc_web_guest;
    @JsonProperty("live_watch_limit")
    private long live_watch_limit;
    @JsonProperty("debug_watch_limit")
    private long debug_watch_limit;
    @JsonProperty("default_replay_status")
    private boolean default_replay_status;
    /**
     * These initializers are the values kept when the JSON omits the key: chatroom_status 1,
     * if_limit_msg 0, msg_frequency -1, if_show_vip 1 and if_show_grade 1. Every other numeric
     * field falls back to 0 and default_replay_status to false.
     */
    @JsonProperty("chatroom_status")
    private long chatroom_status = 1;
    @JsonProperty("if_limit_msg")
    private long if_limit_msg = 0;
    @JsonProperty("msg_frequency")
    private long msg_frequency = -1;
    @JsonProperty("if_show_vip")
    private long if_show_vip =1 ;
    @JsonProperty("if_show_grade")
    private long if_show_grade = 1;

    @JsonProperty("product_type")
    private long product_type;

    /**
     * LiveModel is not imported, so it resolves from this package. The list is null when
     * live_model is absent.
     */
    @JsonProperty("live_model")
    private List<LiveModel> live_model;

    public long getProduct_type() {
        return product_type;
    }

    public void setProduct_type(long product_type) {
        this.product_type = product_type;
    }

    public List<LiveModel> getLive_model() {
        return live_model;
    }

    public void setLive_model(List<LiveModel> live_model) {
        this.live_model = live_model;
    }

    @JsonIgnore
    public boolean isForceWebGuest() {
        return pc_web_guest == 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getIos_url() {
        return ios_url;
    }

    public void setIos_url(String ios_url) {
        this.ios_url = ios_url;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getPc_web_url() {
        return pc_web_url;
    }

    public void setPc_web_url(String pc_web_url) {
        this.pc_web_url = pc_web_url;
    }

    public String getMobile_web_url() {
        return mobile_web_url;
    }

    public void setMobile_web_url(String mobile_web_url) {
        this.mobile_web_url = mobile_web_url;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public long getPc_web_guest() {
        return pc_web_guest;
    }

    public void setPc_web_guest(long pc_web_guest) {
        this.pc_web_guest = pc_web_guest;
    }

    public long getForm_audit() {
        return form_audit;
    }

    public void setForm_audit(long form_audit) {
        this.form_audit = form_audit;
    }

    public long getLive_limit() {
        return live_limit;
    }

    public boolean isOrgRegister(){
        // Only a strictly positive live_limit counts. For example, 5 gives true, while 0 (also the
        // value when the key is absent) or -3 gives false.
        if(live_limit > 0){
            return true;
        }else{
            return false;
        }
    }

    public void setLive_limit(long live_limit) {
        this.live_limit = live_limit;
    }

    /**
     * This returns whatever was deserialized or last set, possibly null. After
     * returnDefaultSlotTimes runs, it returns that default list.
     */
    public List<SlotTimes> getLive_slot_times() {
        return live_slot_times;
    }

    /**
     * 获取同时直播数量
     *
     * @return
     */
    public long getShow_num() {
        return show_num;
    }

    public void setShow_num(long show_num) {
        this.show_num = show_num;
    }

    /**
     * 获取默认直播时段
     *
     * @return
     */
    public List<SlotTimes> returnDefaultSlotTimes() {
        // The method writes to the field instead of a local list. After the call,
        // getLive_slot_times returns these defaults and any slots read from JSON are discarded.
        // Each call builds a fresh list.
        live_slot_times = new ArrayList<>();
        SlotTimes oneSlotTimes = new SlotTimes();
        // The three slots get orders 0, 1 and 2, matching their list positions. They span 0 to 24,
        // 0 to 14 and 10 to 24, so the second and third overlap from 10 to 14.
        oneSlotTimes.setOrder(0);
        oneSlotTimes.setStart(0);
        oneSlotTimes.setEnd(24);
        live_slot_times.add(oneSlotTimes);
        SlotTimes twoSlotTimes = new SlotTimes();
        twoSlotTimes.setOrder(1);
        twoSlotTimes.setStart(0);
        twoSlotTimes.setEnd(14);
        live_slot_times.add(twoSlotTimes);
        SlotTimes thereSlotTimes = new SlotTimes();
        thereSlotTimes.setOrder(2);
        thereSlotTimes.setStart(10);
        thereSlotTimes.setEnd(24);
        live_slot_times.add(thereSlotTimes);
        return live_slot_times;
    }

    /**
     * This replaces only the reference. A later returnDefaultSlotTimes call overwrites it again.
     */
    public void setLive_slot_times(List<SlotTimes> live_slot_times) {
        this.live_slot_times = live_slot_times;
    }

    public long getLive_watch_limit() {
        return live_watch_limit;
    }

    public void setLive_watch_limit(long live_watch_limit) {
        this.live_watch_limit = live_watch_limit;
    }

    public long getDebug_watch_limit() {
        return debug_watch_limit;
    }

    public void setDebug_watch_limit(long debug_watch_limit) {
        this.debug_watch_limit = debug_watch_limit;
    }

    public boolean isDefault_replay_status() {
        return default_replay_status;
    }

    public void setDefault_replay_status(boolean default_replay_status) {
        this.default_replay_status = default_replay_status;
    }

    public long getChatroom_status() {
        return chatroom_status;
    }

    public void setChatroom_status(long chatroom_status) {
        this.chatroom_status = chatroom_status;
    }

    public long getIf_limit_msg() {
        return if_limit_msg;
    }

    public void setIf_limit_msg(long if_limit_msg) {
        this.if_limit_msg = if_limit_msg;
    }

    public long getMsg_frequency() {
        return msg_frequency;
    }

    public void setMsg_frequency(long msg_frequency) {
        this.msg_frequency = msg_frequency;
    }

    public long getIf_show_vip() {
        return if_show_vip;
    }

    public void setIf_show_vip(long if_show_vip) {
        this.if_show_vip = if_show_vip;
    }

    public long getIf_show_grade() {
        return if_show_grade;
    }

    public void setIf_show_grade(long if_show_grade) {
        this.if_show_grade = if_show_grade;
    }
}
