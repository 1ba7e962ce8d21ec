/*
 * Holds one broadcast as the live server describes it and adds derived flags on top of the raw
 * codes. Jackson fills the fields from JSON and skips unknown ones. The is... helpers read the
 * status and video codes: status 1 blocks info edits and status 5 means active; video codes 1 and
 * 3 mean open, and only 0 or 1 may be changed. The isEqual overloads compare the editable fields
 * against an edit request or another broadcast, and clone returns a copy made by super.clone.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.torsavio.smartbaseutils.utils.coder.MD5;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.liveinfo.dao.req.EditBroadcastInfoReq;
import com.nd.smartcan.content.CsManager;

import java.text.ParseException;
import java.util.List;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class Broadcast extends MarsNetEntity implements Cloneable{

    @JsonProperty("sid")
    private String sid;
    @JsonProperty("bid")
    private String bid;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("owner_id")
    private String owner_id;
    @JsonProperty("gid")
    private String gid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("begin_time")
    private String begin_time;
    /**
     * A status of 1 makes isInfoEditable false, and a status of 5 makes isActivate true.
     */
    @JsonProperty("broadcast_status")
    private long broadcast_status;
    @JsonProperty("banner_id")
    private String banner_id;
    /**
     * Filled from JSON, but getBanner_url does not read it.
     */
    @JsonProperty("banner_url")
    private String banner_url;
    @JsonProperty("num")
    private long num;
    @JsonProperty("preview")
    private String preview;
    @JsonProperty("summary")
    private String summary;
    @JsonProperty("create_time")
    private String create_time;
    @JsonProperty("level")
    private long level;
    @JsonProperty("official")
    private String official;
    @JsonProperty("official_url")
    private String official_url;
    @JsonProperty("plat")
    private long plat;
    @JsonProperty("catalog_id")
    private long catalog_id;
    /**
     * Codes 1 and 3 count as open in isVideoOpen and judgeVideoOpen. Codes 0 and 1 count as
     * modifiable, and setUsIfVideo refuses 3 and 4.
     */
    @JsonProperty("if_video")
    private long if_video;
    @JsonProperty("if_watermark")
    private long if_watermark;
    @JsonProperty("star")
    private long star;
    @JsonProperty("anchor_type")
    private long anchor_type;
    @JsonProperty("presenter")
    private String presenter;
    /**
     * Kept as received; getDuration returns it multiplied by 60.
     */
    @JsonProperty("duration")
    private long duration;
    /**
     * Only the value 1 makes isGuestCanWatch true.
     */
    @JsonProperty("if_guest")
    private long if_guest;
    @JsonProperty("scope_type")
    private long scope_type;
    @JsonProperty("login_type")
    private long login_type;
    @JsonProperty("sponsor")
    private List<SponsorBean> sponsor;
    @JsonProperty("watch_type")
    private List<Integer> watch_type;
    @JsonProperty("peak")
    private long peak;
    @JsonProperty("watch_limit")
    private long watch_limit;
    @JsonProperty("slot_time")
    private long slot_time;
    @JsonProperty("copy_type")
    private long copy_type;
    @JsonProperty("source_object_id")
    private String source_object_id;
    @JsonProperty("source_object_alias")
    private String source_object_alias;
    /**
     * Defaults to 0 when the JSON has no if_quick field.
     */
    @JsonProperty("if_quick")
    private int if_quick = 0;

    public long getLogin_type() {
        return login_type;
    }

    public void setLogin_type(long login_type) {
        this.login_type = login_type;
    }

    public long getPlat() {
        return plat;
    }

    public void setPlat(long plat) {
        this.plat = plat;
    }

    public long getScope_type() {
        return scope_type;
    }

    public void setScope_type(long scope_type) {
        this.scope_type = scope_type;
    }

    public String getBid() {
        return bid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public String getName() {
        return name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    /**
     * Passes the raw begin_time to TimeUtils; a string it cannot parse raises ParseException to
     * the caller.
     */
    public String getFriendlyBeginTime() throws ParseException {
        return TimeUtils.getAppFriendlyDate(begin_time);
    }

    public String getBanner_id() {
        return banner_id;
    }

    public long getNum() {
        return num;
    }

    /**
     * Ignores the stored banner_url. It returns whatever CsManager.getDownCsUrlByRangeDen gives
     * for the current banner_id, so it follows setBanner_id at once.
     */
    public String getBanner_url() {
        return CsManager.getDownCsUrlByRangeDen(getBanner_id());
    }

    public String getPreview() {
        return preview;
    }

    public String getSummary() {
        return summary;
    }

    public String getGid() {
        return gid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getLevel() {
        return level;
    }

    public String getOfficial() {
        return official;
    }

    public String getOfficial_url() {
        return official_url;
    }

    public long getBroadcast_status() {
        return broadcast_status;
    }

    public void setBroadcast_status(long broadcast_status) {
        this.broadcast_status = broadcast_status;
    }

    public boolean isInfoEditable() {
        return broadcast_status != 1;
    }

    public long getIf_video() {
        return if_video;
    }

    /**
     * Keeps Jackson from writing this computed flag as a property during serialization.
     */
    @JsonIgnore
    public boolean isVideoOpen() {
        // Uses the same rule as judgeVideoOpen: code 3 gives true and code 2 gives false.
        return if_video == 1 || if_video == 3;
    }

    public boolean isVideoCanModify() {
        return if_video == 0 || if_video == 1;
    }

    public long getIf_watermark() {
        return if_watermark;
    }

    public long getStar() {
        return star;
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public String getPresenter() {
        return presenter;
    }

    /**
     * For example, a stored 5 returns 300. The field itself stays unscaled, so setters and isEqual
     * use the raw value.
     */
    public long getDuration() {
        return duration * 60;
    }

    public long getCatalog_id() {
        return catalog_id;
    }

    public List<SponsorBean> getSponsor() {
        return sponsor;
    }

    public List<Integer> getWatch_type() {
        return watch_type;
    }

    public boolean isActivate() {
        return broadcast_status == 5;
    }

    /**
     * A null or empty gid makes the broadcast invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(gid);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setIf_video(long if_video) {
        this.if_video = if_video;
    }

    /**
     * Codes 3 and 4 are dropped without notice, and any other code is stored. For example, with
     * if_video at 1, passing 3 leaves it at 1, while passing 2 sets it to 2.
     */
    public void setUsIfVideo(long if_video) {
        if(if_video ==3 || if_video ==4){
            return ;
        }else {
            setIf_video(if_video);
        }
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setIf_guest(long if_guest) {
        this.if_guest = if_guest;
    }

    public long getIf_guest() {
        return if_guest;
    }

    public long getPeak() {
        return peak;
    }

    /**
     * Excluded from serialization like isVideoOpen.
     */
    @JsonIgnore
    public boolean isGuestCanWatch() {
        return if_guest == 1;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public void setWatch_limit(long watch_limit) {
        this.watch_limit = watch_limit;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public long getCopy_type() {
        return copy_type;
    }

    public void setCopy_type(long copy_type) {
        this.copy_type = copy_type;
    }

    public String getSource_object_id() {
        return source_object_id;
    }

    public void setSource_object_id(String source_object_id) {
        this.source_object_id = source_object_id;
    }

    public String getSource_object_alias() {
        return source_object_alias;
    }

    public void setSource_object_alias(String source_object_alias) {
        this.source_object_alias = source_object_alias;
    }

    public void setIfQuick(int ifQuick) {
        this.if_quick = ifQuick;
    }

    public int getIfQuick() {
        return if_quick;
    }

    /**
     * A null request counts as equal. This object's summary and name must be non-null, or a
     * NullPointerException is thrown; banner id and presenter may be null. The request's password
     * must match a fixed MD5 digest of empty input, so a request carrying any other password
     * counts as a change.
     */
    public boolean isEqual(EditBroadcastInfoReq req) {
        if (req == null) {
            return true;
        }
        return getSummary().equals(req.getSummary())
                && TextUtils.equals(getBanner_id(), req.getBanner_id())
                && getName().equals(req.getName())
                && TextUtils.equals(getPresenter(), req.getPresenter())
                && req.getCatalog_id() == getCatalog_id()
                && req.getIf_guest() == getIf_guest()
                && req.getIf_video() == getIf_video()
                && req.getLogin_type() == getLogin_type()
                && MD5.getMD5Str32("".getBytes()).equals(req.getPassword());
    }

    /**
     * A null broadcast is never equal. Unlike the request overload, login type and password are
     * not compared. This object's summary and name must be non-null here too.
     */
    public boolean isEqual(Broadcast bc) {
        if(bc == null) {
            return false;
        }
        return getSummary().equals(bc.getSummary())
                && TextUtils.equals(getBanner_id(), bc.getBanner_id())
                && getName().equals(bc.getName())
                && TextUtils.equals(getPresenter(), bc.getPresenter())
                && bc.getCatalog_id() == getCatalog_id()
                && bc.getIf_guest() == getIf_guest()
                && bc.getIf_video() == getIf_video();
    }

    @Override
    public Object clone() {
        Object o = null;
        try{
            o = super.clone();
        }catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Static form of isVideoOpen for a raw code, usable without a Broadcast instance.
     */
    public static boolean judgeVideoOpen(long ifVideo) {
        return ifVideo == 1 || ifVideo == 3;
    }

    /**
     * A sponsor entry inside the broadcast's sponsor list, with an id and a url; unknown JSON
     * fields are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SponsorBean extends MarsNetEntity {

        @JsonProperty("id")
        private String id;
        @JsonProperty("url")
        private String url;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
