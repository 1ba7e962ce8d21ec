/*
 * Organisation-level live configuration that Jackson deserializes; it extends MarsNetEntity and
 * ignores unknown JSON keys. Most members are accessor pairs over snake_case fields that mirror
 * the JSON keys one to one. Several chat and display fields start with non-zero initial values,
 * and these remain when the payload omits the key, because Jackson only assigns fields present in
 * the JSON. returnDefaultSlotTimes builds a fixed three-slot schedule into the same field that
 * getLive_slot_times returns, and isOrgRegister derives registration from live_limit.
 */
package com.nd.sdp.live.core.config.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.config.entity.ChatRoomBean;
import com.nd.sdp.live.core.config.entity.Reward;
import com.nd.sdp.live.core.config.entity.ShareBean;
import com.nd.sdp.live.core.config.entity.extend_info;
import com.nd.sdp.live.core.play.entity.SlotTimes;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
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
    @JsonProperty("pc_web_guest")
    private long pc_web_guest;
    @JsonProperty("form_audit")
    private long form_audit;
    /**
     * List fields such as form_auditors, rewards, live_slot_times and live_model stay null, not
     * empty, when their key is absent, so callers must null-check them.
     */
    @JsonProperty("form_auditors")
    private List<String> form_auditors;
    /**
     * Read by isOrgRegister, where only a positive value counts as registered; the matching static
     * default in GetOrgConfigDao.OrgConfig is -1.
     */
    @JsonProperty("live_limit")
    private long live_limit;
    @JsonProperty("debug_watch_limit")
    private long debug_watch_limit;
    @JsonProperty("live_watch_limit")
    private long live_watch_limit;
    @JsonProperty("rewards")
    private List<Reward> rewards;
    /**
     * Null when the JSON has no live_slot_times; calling returnDefaultSlotTimes replaces it with
     * the built-in schedule.
     */
    @JsonProperty("live_slot_times")
    private List<SlotTimes> live_slot_times;
    @JsonProperty("chatroom")
    private ChatRoomBean chatroom;
    @JsonProperty("share")
    private ShareBean share;
    /**
     * The field and its type share the name extend_info. Inside this class the bare name means the
     * field, and the type is resolved only in type positions such as this declaration and the
     * accessor signatures.
     */
    @JsonProperty("extend_info")
    private extend_info extend_info;
    @JsonProperty("product_type")
    private long product_type;
    /**
     * A primitive boolean, so it reads false when the key is missing.
     */
    @JsonProperty("default_replay_status")
    private boolean default_replay_status;
    @JsonProperty("show_num")
    private long show_num;
    @JsonProperty("if_recommend")
    private long if_recommend;
    @JsonProperty("live_model")
    private List<LiveModel> live_model;
    /**
     * With these initial values, a payload lacking the keys gives chatroom_status 1, if_limit_msg
     * 0, msg_frequency -1, if_show_vip 1 and if_show_grade 1.
     */
    @JsonProperty("chatroom_status")
    private long chatroom_status = 1L;
    @JsonProperty("if_limit_msg")
    private long if_limit_msg = 0L;
    @JsonProperty("msg_frequency")
    private long msg_frequency = -1L;
    @JsonProperty("if_show_vip")
    private long if_show_vip = 1L;
    @JsonProperty("if_show_grade")
    private long if_show_grade = 1L;
    @JsonProperty("server_time")
    private long server_time;

    public extend_info getExtend_info() {
        return extend_info;
    }
    
    public void setExtend_info(extend_info extendInfo){
        this.extend_info = extendInfo;
    }
    
    public long getProduct_type() {
        return product_type;
    }

    public void setProduct_type(long product_type) {
        this.product_type = product_type;
    }
    
    public ChatRoomBean getChatroom() {
        return chatroom;
    }

    public void setChatroom(ChatRoomBean chatroom) {
        this.chatroom = chatroom;
    }

    public long getId() {
        return id;
    }

    public long getShow_num() {
        return show_num;
    }

    public void setShow_num(long show_num) {
        this.show_num = show_num;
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

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public long getForm_audit() {
        return form_audit;
    }

    public void setForm_audit(long form_audit) {
        this.form_audit = form_audit;
    }

    public List<String> getForm_auditors() {
        return form_auditors;
    }

    public void setForm_auditors(List<String> form_auditors) {
        this.form_auditors = form_auditors;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public long getLive_limit() {
        return live_limit;
    }

    public void setLive_limit(long live_limit) {
        this.live_limit = live_limit;
    }

    public List<SlotTimes> getLive_slot_times() {
        return live_slot_times;
    }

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

    public List<LiveModel> getLive_model() {
        return live_model;
    }

    public void setLive_model(List<LiveModel> live_model) {
        this.live_model = live_model;
    }

    /**
     * Replaces live_slot_times with a new list, discarding any server-supplied slots, and returns
     * that same list, so later edits to it also show through getLive_slot_times. The hours are
     * written in directly: changing the AM_, PM_ or ALL_ statics in GetOrgConfigDao.OrgConfig does
     * not change this schedule.
     */
    public List<SlotTimes> returnDefaultSlotTimes() {
        live_slot_times = new ArrayList<SlotTimes>();
        SlotTimes wholeDay = new SlotTimes();
        wholeDay.setOrder(0);
        wholeDay.setStart(0L);
        wholeDay.setEnd(24L);
        live_slot_times.add(wholeDay);
        // Order 1 covers 0 to 14 and order 2 (below) covers 10 to 24, so hours 10 to 14 fall in
        // both; order 0 spans the full 0 to 24.
        SlotTimes am = new SlotTimes();
        am.setOrder(1);
        am.setStart(0L);
        am.setEnd(14L);
        live_slot_times.add(am);
        SlotTimes pm = new SlotTimes();
        pm.setOrder(2);
        pm.setStart(10L);
        pm.setEnd(24L);
        live_slot_times.add(pm);
        return live_slot_times;
    }

    /**
     * 是否机构注册用户（直播数大于0）
     */
    public boolean isOrgRegister() {
        // Strictly greater than zero: for example, live_limit 5 gives true, while 0 and -1 both
        // give false.
        return live_limit > 0 ;
    }

    public long getIf_recommend() {
        return if_recommend;
    }

    public void setIf_recommend(long if_recommend) {
        this.if_recommend = if_recommend;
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

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

}
