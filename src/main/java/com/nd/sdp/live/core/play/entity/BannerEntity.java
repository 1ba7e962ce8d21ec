/*
 * Holds one banner record read from JSON through Jackson and passed between Android components as
 * a Parcel. The link_type value decides what tapping the banner leads to, and the three
 * isXxxBanner methods test it, while link_value carries the target for that kind. The Parcel write
 * method and the protected Parcel constructor must stay in step: both handle the nine fields in
 * the same order and with the same types, so adding or moving a field means changing both
 * together.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;
import com.nd.smartcan.content.CsManager;

/**
 * Unknown JSON keys are skipped rather than failing the mapping, so the server can add fields
 * without breaking parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerEntity extends BaseEntity {

    /**
     * banner_id : 0
     * object_id :
     * name :
     * link_type : 0
     * link_value :
     * mobile_image :
     * pc_image :
     * update_time :
     * sort :
     */

    @JsonProperty("banner_id")
    private long banner_id;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("link_type")
    private long link_type;//链接类型（0外链 1直播间 2回放）
    @JsonProperty("link_value")
    private String link_value;
    @JsonProperty("mobile_image")
    private String mobile_image;
    @JsonProperty("pc_image")
    private String pc_image;
    @JsonProperty("update_time")
    private String update_time;
    @JsonProperty("sort")
    private String sort;

    /**
     * No-argument constructor for building an instance field by field, which is how Jackson
     * creates it before filling the annotated fields.
     */
    public BannerEntity() {
    }

    /**
     * @return if this is banner for live room.
     */
    public boolean isLiveBanner() {
        // The three checks exclude each other but do not cover every value: a link_type of 3 or -1
        // makes all of them return false, so callers need a fallback for such values.
        return link_type == 1;
    }

    /**
     *
     * @return if this is banner for jumping to web page.
     */
    public boolean isWebBanner() {
        return link_type == 0;
    }

    /**
     *
     * @return if this is banner for Replay.
     */
    public boolean isReplayBanner() {
        return link_type==2;
    }
    public String getBannerPath() {
        return "";

    }
    public long getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(long banner_id) {
        this.banner_id = banner_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLink_type() {
        return link_type;
    }

    public void setLink_type(long link_type) {
        this.link_type = link_type;
    }

    public String getLink_value() {
        return link_value;
    }

    public void setLink_value(String link_value) {
        this.link_value = link_value;
    }

    public String getMobile_image() {
        return mobile_image;
    }

    /**
     * Returns the stored mobile_image value run through CsManager.getDownCsUrlByRangeDen, whereas
     * getMobile_image returns it unchanged; pc_image has no such helper.
     */
    public String mobileImagePath(){
        return CsManager.getDownCsUrlByRangeDen(mobile_image);
    }

    public void setMobile_image(String mobile_image) {
        this.mobile_image = mobile_image;
    }

    public String getPc_image() {
        return pc_image;
    }

    public void setPc_image(String pc_image) {
        this.pc_image = pc_image;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: longs and strings are written in declaration order, and
        // the Parcel constructor reads them back in exactly this sequence; any mismatch shifts
        // every later field.
        dest.writeLong(this.banner_id);
        dest.writeString(this.object_id);
        dest.writeString(this.name);
        dest.writeLong(this.link_type);
        dest.writeString(this.link_value);
        dest.writeString(this.mobile_image);
        dest.writeString(this.pc_image);
        dest.writeString(this.update_time);
        dest.writeString(this.sort);
    }

    /**
     * Restores the nine fields by reading them in the order writeToParcel wrote them; CREATOR
     * calls it when unparcelling.
     */
    protected BannerEntity(Parcel in) {
        this.banner_id = in.readLong();
        this.object_id = in.readString();
        this.name = in.readString();
        this.link_type = in.readLong();
        this.link_value = in.readString();
        this.mobile_image = in.readString();
        this.pc_image = in.readString();
        this.update_time = in.readString();
        this.sort = in.readString();
    }

    /**
     * Creator that Android finds by the static name CREATOR to rebuild BannerEntity objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<BannerEntity> CREATOR = new Parcelable.Creator<BannerEntity>() {
        @Override
        public BannerEntity createFromParcel(Parcel source) {
            return new BannerEntity(source);
        }

        @Override
        public BannerEntity[] newArray(int size) {
            return new BannerEntity[size];
        }
    };
}
