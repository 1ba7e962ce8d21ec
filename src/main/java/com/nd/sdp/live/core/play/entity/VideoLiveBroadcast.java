/*
 * Holds one live broadcast record, filled by Jackson from JSON through snake_case @JsonProperty
 * names (unknown JSON fields are ignored) and passed between Android components as a Parcelable.
 * Besides plain accessors, it derives display values from the raw fields: status predicates over
 * broadcast_status, a name prefixed with the source alias when copy_type is 2, a watch type that
 * falls back from the play params to the watch_type list to anchor_type to 2, and banner URLs
 * built from banner_id. The playParams and isSubscribe fields carry no @JsonProperty and are set
 * through their setters. writeToParcel and the Parcel constructor must handle every field in
 * exactly the same order.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.mmyzone.dao.req.EditBroadcastInfoReq;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.content.CsManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播广播信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoLiveBroadcast implements Parcelable {

    @JsonProperty("bid")
    private String bid;

    @JsonProperty("object_id")
    private String object_id;

    @JsonProperty("owner_id")
    private String owner_id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("begin_time")
    private String begin_time;

    @JsonProperty("banner_id")
    private String banner_id;

    @JsonProperty("banner_url")
    private String banner_url;

    @JsonProperty("num")
    private long num;

    @JsonProperty("peak")
    private long peak;

    /**
     * Treated as minutes: getFinishTime adds duration times 60,000 ms to the start, and
     * getDuration multiplies it by 60.
     */
    @JsonProperty("duration")
    private long duration;

    @JsonProperty("preview")
    private String preview;

    @JsonProperty("summary")
    private String summary;

    @JsonProperty("gid")
    private String gid;

    @JsonProperty("create_time")
    private String create_time;

    @JsonProperty("level")
    private long level;

    @JsonProperty("official")
    private String official;

    @JsonProperty("official_url")
    private String official_url;

    /**
     * Status code read only through the predicates below: 1 isLiving, 6 isDebuging, 0 or 2
     * isUnShow, 3 isPause, 4 or 2 isFinish, 5 isActivate, and any value except 1 isInfoEditable.
     * Status 2 satisfies both isUnShow and isFinish.
     */
    @JsonProperty("broadcast_status")
    private long broadcast_status;

    /**
     * Tested by value: 1 or 3 makes isVideoOpen true, 0 or 1 makes isVideoCanModify true, and
     * setUsIfVideo refuses to store 3 or 4.
     */
    @JsonProperty("if_video")
    private long if_video;

    @JsonProperty("catalog_id")
    private long catalog_id;

    @JsonProperty("if_guest")
    private long if_guest;

    @JsonProperty("if_watermark")
    private long if_watermark;

    /**
     * The Parcel constructor always assigns a new ArrayList before reading, so a list that was
     * null when parceled comes back non-null.
     */
    @JsonProperty("sponsor")
    private List<SponsorBean> sponsor;

    @JsonProperty("star")
    private long star;

    @JsonProperty("conv_id")
    private String conv_id;

    @JsonProperty("vorg_id")
    private String vorg_id;

    /**
     * Second fallback in getDefaultWatchType, used only when watch_type is null or empty and this
     * value is above 0.
     */
    @JsonProperty("anchor_type")
    private long anchor_type;

    /**
     * Its first element is the default watch type; the rest of the list is not read in this class.
     */
    @JsonProperty("watch_type")
    private List<Integer> watch_type;

    @JsonProperty("presenter")
    private String presenter;

    @JsonProperty("watch_limit")
    private long watch_limit; //同接上限
    @JsonProperty("slot_time")
    private long slot_time; //开播时间

    /**
     * Returned by getHid only when play params are present and the value is not empty per
     * StringUtils.isEmpty.
     */
    @JsonIgnoreProperties
    private String seat_hid;

    @JsonProperty("show_banner")
    private long show_banner;

    @JsonProperty("param")
    private LiveParam param;

    @JsonProperty("replay_id")
    private String replay_id = "";

    @JsonProperty("watch_time")
    private String watch_time = "";

    @JsonProperty("scope_type")
    private long scope_type;

    /**
     * A value of 2 makes getName prefix the name with source_object_alias and a colon.
     */
    @JsonProperty("copy_type")
    private long copy_type;

    @JsonProperty("source_object_id")
    private String source_object_id;

    @JsonProperty("source_object_alias")
    private String source_object_alias;

    @JsonProperty("forbid_word")
    private long forbid_word;

    @JsonProperty("login_type")
    private long login_type;

    @JsonProperty("sid")
    private String sid; //聊天室id

    @JsonProperty("connect_status")
    private int connect_status;

    @JsonProperty("display")
    private long display; //直播间显示设置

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

    public long getForbid_word() {
        return forbid_word;
    }

    public void setForbid_word(long forbid_word) {
        this.forbid_word = forbid_word;
    }

    /**
     * Stored in the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean isSubscribe=false;


    /**
     * Null until setPlayParams is called; getHid, getPlayPath, getCurrentWatchType and
     * isEqualPlayParamsUrl all check it first, and getPlayMsg and getPlayParams both return this
     * same field.
     */
    private PlayParams playParams = null;

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }


    //获取到正确的播放地址对象
    public PlayParams getPlayMsg() {
        return playParams;
    }

    public void setPlayParams(PlayParams playParams){
        this.playParams=playParams;
    }


    //seat_hid为空时 返回null
    public String getHid() {
        // Yields null in two cases: no play params have been set, or seat_hid is empty; otherwise
        // seat_hid itself.
        return getPlayMsg() == null ? null
                : StringUtils.isEmpty(seat_hid) ? null : seat_hid;
    }

    /**
     * The play params' own watch type wins only when it is 0 or above; a negative value such as -1
     * falls through to getDefaultWatchType, as does a missing params object.
     */
    public long getCurrentWatchType() {
        if(playParams != null){
            return playParams.getCurrentWatchType()>=0?playParams.getCurrentWatchType()
                    :getDefaultWatchType();
        }
        return getDefaultWatchType();
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public long getLogin_type() {
        return login_type;
    }

    public int getConnect_status() {
        return connect_status;
    }

    public void setLogin_type(long login_type) {
        this.login_type = login_type;
    }

    /**
     * Example: copy_type 2, alias "Room" and name null give "Room:". A null alias is appended by
     * StringBuilder as the text null. For any other copy_type the result is the name, or "" when
     * it is null.
     */
    public String getName() {
        if(getCopy_type()==2){
            StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getSource_object_alias());
                stringBuilder.append(":");
                if(name == null){
                    stringBuilder.append("");
                }else{
                    stringBuilder.append(name);
                }
            return stringBuilder.toString();
        }else{
            return name==null ? "" : name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFinishTime() throws ParseException {
        // Parses begin_time as an ISO-like timestamp with milliseconds and zone; a mismatch
        // surfaces as the declared ParseException.
        long startMillis = TimeUtils.getMillis(begin_time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
        // 1000*60 is computed as int and then widened by the long duration, so a 90-minute
        // broadcast adds 5,400,000 ms to the start.
        long endMillis = startMillis + 1000*60*duration;
        return TimeUtils.getFriendlyDate(endMillis);
    }

    public String getBeginTime() throws ParseException {
        // Same result as getFriendlyBeginTime; both delegate to the same TimeUtils call with
        // begin_time.
        return TimeUtils.getAppFriendlyDate(begin_time);
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    /**
     * 获取房间是否在直播中
     *
     * @return 是否在直播中
     */
    public boolean isLiving() {
        return broadcast_status == 1;
    }

    public boolean isDebuging() {
        return broadcast_status == 6;
    }

    /**
     * Resolves the URL twice, once for the debug log and once for the result, and returns the same
     * value as getBanner_url.
     */
    public String getBannerPath() {
        AppDebugUtils.logd(getClass().getSimpleName(), CsManager.getDownCsUrlByRangeDen(getBanner_id()));
        return CsManager.getDownCsUrlByRangeDen(getBanner_id());
    }

    public String getPlayPath() {
        // Returns the play URL only when params exist and report themselves valid through isVaild;
        // otherwise the empty string.
        if (getPlayMsg()!=null && getPlayMsg().isVaild()){
            return getPlayMsg().getPlayurl();
        }
        return "";
    }

    public String getBanner_id() {
        return banner_id;
    }

    /**
     * A null request counts as equal. Summary and name go through the getters, so null becomes ""
     * and a copy_type 2 name carries its alias prefix before comparison; banner and presenter use
     * TextUtils.equals, where two nulls match; the numeric fields compare by value. True only when
     * every listed field matches.
     */
    public boolean isEqual(EditBroadcastInfoReq infoReq) {
        if (null == infoReq)
            return true;
        return getSummary().equals(infoReq.getSummary())
                && TextUtils.equals(getBanner_id(), infoReq.getBanner_id())
                && getName().equals(infoReq.getName())
                && TextUtils.equals(getPresenter(), infoReq.getPresenter())
                && infoReq.getCatalog_id() == getCatalog_id()
                && infoReq.getIf_guest() == getIf_guest()
                && infoReq.getIf_video() == getIf_video();
    }

    public String getBanner_url() {
        // Derived from banner_id on each call rather than returning the stored banner_url field.
        return CsManager.getDownCsUrlByRangeDen(getBanner_id());
    }

    public long getNum() {
        return num;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getSummary() {
        // Never null: a missing summary reads as "", which isEqual relies on to call equals
        // safely.
        return summary==null ? "" :summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getGid() {
        return gid;
    }

    public String getPresenter() {
        return presenter;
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

    /**
     * 未开播或直播已过期
     */
    public boolean isUnShow() {
        // 0 or 2; status 2 also counts as finished in isFinish.
        return broadcast_status == 0 || broadcast_status == 2;
    }

    /**
     * 直播预约开播了
     */
    public boolean isPause() {
        return broadcast_status == 3;
    }

    /**
     * 直播已结束
     */
    public boolean isFinish() {
        // 4 or 2; status 2 also counts as unshown in isUnShow.
        return broadcast_status == 4 || broadcast_status == 2;
    }

    public long getIf_video() {
        return if_video;
    }

    public long getIf_watermark() {
        return if_watermark;
    }

    public List<SponsorBean> getSponsor() {
        return sponsor;
    }

    public long getStar() {
        return star;
    }

    public String getVorgID() {
        return vorg_id;
    }

    public List<Integer> getWatch_type() {
        return watch_type;
    }

    public long getDefaultWatchType() {
        // Example: watch_type [3, 1] gives 3; a null or empty list with anchor_type 4 gives 4;
        // with anchor_type 0 or below it gives 2.
        if (watch_type != null && watch_type.size() > 0) {
            return watch_type.get(0);
        } else {
            if (anchor_type > 0) {
                return anchor_type;
            } else {
                return 2;
            }
        }
    }

    public long getDuration() {
        // Converts the stored minutes to seconds, so 90 becomes 5400.
        return duration *60;
    }

    public long getPeak() {
        return peak;
    }

    public String getFriendlyBeginTime() throws ParseException {
        return TimeUtils.getAppFriendlyDate(begin_time);
    }

    public String getBegin_time() {
        return begin_time;
    }

    /**
     * 直播激活状态，可编辑状态
     */
    public boolean isActivate() {
        return broadcast_status == 5;
    }

    public long getCatalog_id() {
        return catalog_id;
    }

    public long getIf_guest() {
        return if_guest;
    }

    @JsonIgnore
    public boolean isGuestCanWatch() {
        return if_guest == 1;
    }

    public void setIf_video(long if_video) {
        this.if_video = if_video;
    }


    /**
     * if_video 为 3 或 4 时不更新
     * @param us_if_video
     */
    public void setUsIfVideo(long us_if_video) {
        // Example: an incoming 3 or 4 leaves if_video unchanged, while 0 or 1 replaces it.
        if(us_if_video!=3 && us_if_video!=4){
            setIf_video(us_if_video);
        }

    }

    public boolean isVideoOpen() {
        return if_video == 1 || if_video == 3;
    }

    public boolean isVideoCanModify() {
        return if_video == 0 || if_video == 1;
    }

    public boolean isEqualPlayParamsUrl(String url) {
        // False when no params are set or their URL is null; otherwise a string comparison, so a
        // null argument also gives false.
        if (getPlayParams() != null && null != getPlayParams().getPlayurl()) {
            return getPlayParams().getPlayurl().equals(url);
        }
        return false;
    }

    public boolean isInfoEditable() {
        // Editable in every status except 1, so debugging, paused and finished broadcasts are all
        // editable.
        return broadcast_status != 1;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public void setIf_guest(long if_guest) {
        this.if_guest = if_guest;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public boolean isValid() {
        // Validity rests on gid alone: a null or zero-length gid makes the record invalid
        // regardless of other fields.
        return !TextUtils.isEmpty(gid);
    }

    public String getConv_id() {
        return conv_id;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public long getWatch_limit() {
        return watch_limit;
    }

    public void setWatch_limit(long watch_limit) {
        this.watch_limit = watch_limit;
    }

    public String getSeat_hid() {
        return seat_hid;
    }

    public void setSeat_hid(String seat_hid) {
        this.seat_hid = seat_hid;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setPeak(long peak) {
        this.peak = peak;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setOfficial(String official) {
        this.official = official;
    }

    public void setOfficial_url(String official_url) {
        this.official_url = official_url;
    }

    public void setBroadcast_status(long broadcast_status) {
        this.broadcast_status = broadcast_status;
    }

    public void setIf_watermark(long if_watermark) {
        this.if_watermark = if_watermark;
    }

    public void setSponsor(List<SponsorBean> sponsor) {
        this.sponsor = sponsor;
    }

    public void setStar(long star) {
        this.star = star;
    }

    public void setConv_id(String conv_id) {
        this.conv_id = conv_id;
    }

    public void setVorg_id(String vorg_id) {
        this.vorg_id = vorg_id;
    }

    public void setAnchor_type(long anchor_type) {
        this.anchor_type = anchor_type;
    }

    public void setWatch_type(List<Integer> watch_type) {
        this.watch_type = watch_type;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getVorg_id() {
        return vorg_id;
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public PlayParams getPlayParams() {
        return playParams;
    }

    public long getShow_banner() {
        return show_banner;
    }

    public void setShow_banner(long show_banner) {
        this.show_banner = show_banner;
    }

    /**
     * No-argument constructor that Jackson uses to instantiate the object before populating fields
     * from JSON.
     */
    public VideoLiveBroadcast() {

    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel contains no file descriptors.
        return 0;
    }

    public long getScope_type() {
        return scope_type;
    }

    public void setScope_type(long scope_type) {
        this.scope_type = scope_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout; any field added here must be read at the same
        // position in the Parcel constructor, or every later field is read into the wrong member.
        dest.writeString(this.bid);
        dest.writeString(this.object_id);
        dest.writeString(this.owner_id);
        dest.writeString(this.name);
        dest.writeString(this.begin_time);
        dest.writeString(this.banner_id);
        dest.writeString(this.banner_url);
        dest.writeLong(this.num);
        dest.writeLong(this.peak);
        dest.writeLong(this.duration);
        dest.writeString(this.preview);
        dest.writeString(this.summary);
        dest.writeString(this.gid);
        dest.writeString(this.create_time);
        dest.writeLong(this.level);
        dest.writeString(this.official);
        dest.writeString(this.official_url);
        dest.writeLong(this.broadcast_status);
        dest.writeLong(this.if_video);
        dest.writeLong(this.catalog_id);
        dest.writeLong(this.if_guest);
        dest.writeLong(this.if_watermark);
        dest.writeList(this.sponsor);
        dest.writeLong(this.star);
        dest.writeString(this.conv_id);
        dest.writeString(this.vorg_id);
        dest.writeLong(this.anchor_type);
        dest.writeList(this.watch_type);
        dest.writeString(this.presenter);
        dest.writeLong(this.watch_limit);
        dest.writeLong(this.slot_time);
        dest.writeString(this.seat_hid);
        dest.writeLong(this.show_banner);
        dest.writeString(this.replay_id);
        dest.writeString(this.watch_time);
        dest.writeString(this.sid);
        dest.writeLong(this.display);
        // The boolean is encoded as a byte because it is read back with readByte and compared to
        // 0.
        dest.writeByte(this.isSubscribe ? (byte) 1 : (byte) 0);
        dest.writeLong(this.scope_type);
        dest.writeLong(this.copy_type);
        dest.writeString(this.source_object_id);
        dest.writeString(this.source_object_alias);
        dest.writeLong(this.forbid_word);
        dest.writeLong(this.login_type);
        dest.writeInt(this.connect_status);
        // Nested Parcelables are written last, after all primitive and string fields.
        dest.writeParcelable(this.playParams, flags);
        dest.writeParcelable(this.param, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; the calls cannot be reordered
     * independently of that method.
     */
    protected VideoLiveBroadcast(Parcel in) {
        this.bid = in.readString();
        this.object_id = in.readString();
        this.owner_id = in.readString();
        this.name = in.readString();
        this.begin_time = in.readString();
        this.banner_id = in.readString();
        this.banner_url = in.readString();
        this.num = in.readLong();
        this.peak = in.readLong();
        this.duration = in.readLong();
        this.preview = in.readString();
        this.summary = in.readString();
        this.gid = in.readString();
        this.create_time = in.readString();
        this.level = in.readLong();
        this.official = in.readString();
        this.official_url = in.readString();
        this.broadcast_status = in.readLong();
        this.if_video = in.readLong();
        this.catalog_id = in.readLong();
        this.if_guest = in.readLong();
        this.if_watermark = in.readLong();
        // Lists are created here before readList fills them, so both list fields are non-null
        // after unparceling.
        this.sponsor = new ArrayList<SponsorBean>();
        in.readList(this.sponsor, SponsorBean.class.getClassLoader());
        this.star = in.readLong();
        this.conv_id = in.readString();
        this.vorg_id = in.readString();
        this.anchor_type = in.readLong();
        this.watch_type = new ArrayList<Integer>();
        // Integer's class loader is used to restore the boxed elements of watch_type.
        in.readList(this.watch_type, Integer.class.getClassLoader());
        this.presenter = in.readString();
        this.watch_limit = in.readLong();
        this.slot_time = in.readLong();
        this.seat_hid = in.readString();
        this.show_banner = in.readLong();
        this.replay_id = in.readString();
        this.watch_time = in.readString();
        this.sid = in.readString();
        this.display = in.readLong();
        // Any nonzero byte restores true, matching the 1/0 encoding written above.
        this.isSubscribe = in.readByte() != 0;
        this.scope_type = in.readLong();
        this.copy_type = in.readLong();
        this.source_object_id = in.readString();
        this.source_object_alias = in.readString();
        this.forbid_word = in.readLong();
        this.login_type = in.readLong();
        this.connect_status = in.readInt();
        // Each nested object is restored with its own class's loader, mirroring the two
        // writeParcelable calls at the end of writeToParcel.
        this.playParams = in.readParcelable(PlayParams.class.getClassLoader());
        this.param = in.readParcelable(LiveParam.class.getClassLoader());
    }

    public LiveParam getParam() {
        return param;
    }

    public void setParam(LiveParam param) {
        this.param = param;
    }

    /**
     * Android finds this factory by the public static field name CREATOR when rebuilding the
     * object from a Parcel.
     */
    public static final Parcelable.Creator<VideoLiveBroadcast> CREATOR = new Parcelable.Creator<VideoLiveBroadcast>() {
        @Override
        public VideoLiveBroadcast createFromParcel(Parcel source) {
            return new VideoLiveBroadcast(source);
        }

        @Override
        public VideoLiveBroadcast[] newArray(int size) {
            // Creates an empty array of the requested size, as the Parcelable contract requires
            // for arrays of this type.
            return new VideoLiveBroadcast[size];
        }
    };
}
