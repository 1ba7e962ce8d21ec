/*
 * Models one replay as parsed from JSON: ids, view count, display and copy settings, a nested
 * source broadcast, a list of addresses, and a MaskBean of display details, all carried through a
 * Parcel. Most display getters read through mask and fall back to an empty string or 0 when it is
 * null, and getReplayPath takes the url of the first address. setSegment turns the entity into a
 * view of one ReplaySegment. Write and read orders must stay identical, both in this class and in
 * MaskBean.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放数据类实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayEntity extends BaseEntity {
    @JsonProperty("replay_id")
    private String replay_id;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("gid")
    private String gid;
    @JsonProperty("oss")
    private String oss;
    @JsonProperty("app_id")
    private String app_id;
    @JsonProperty("source_id")
    private String source_id;
    @JsonProperty("scope_type")
    private long scope_type;
    @JsonProperty("source")
    private VideoLiveBroadcast source;
    /**
     * Source of the name, presenter, duration, record time, banner and subtitle dentry id returned
     * by the getters below; it is null until JSON, setMask or setSegment supplies one.
     */
    @JsonProperty("mask")
    private MaskBean mask;
    @JsonProperty("view_count")
    private long view_count;
    /**
     * May be null or empty; getReplayPath handles both, while getAddresses hands back the list
     * itself.
     */
    @JsonProperty("addresses")
    private List<RePlayAddress> addresses;
    @JsonProperty("display")
    private long display;

    /**
     * Starts as an empty string for objects built in code or parsed without the key; a Parcel
     * still restores null if null was written.
     */
    @JsonProperty("watch_time")
    private String watch_time = "";
    /**
     * The value 2 makes getName and getReplayName prefix the mask name with source_object_alias
     * and a colon.
     */
    @JsonProperty("copy_type")
    private long copy_type;
    @JsonProperty("source_object_id")
    private String source_object_id;
    @JsonProperty("source_object_alias")
    private String source_object_alias;

    public ReplayEntity() {
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setMask(MaskBean mask) {
        this.mask = mask;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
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

    public VideoLiveBroadcast getSource() {
        return source;
    }

    public void setSource(VideoLiveBroadcast source) {
        this.source = source;
    }

    public long getScope_type() {
        return scope_type;
    }

    public void setScope_type(long scope_type) {
        this.scope_type = scope_type;
    }

    public MaskBean getMask() {
        return mask;
    }

    public String getReplayName() {
        // With copy_type 2, alias A and mask name B, the result is A:B; with no mask it is A:, and
        // a null alias shows as the text null because StringBuilder appends null that way.
        if (getCopy_type() == 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(getSource_object_alias()).append(":");
            if (mask != null) {
                builder.append(mask.getName());
            } else {
                builder.append("");
            }
            return builder.toString();
        } else {
            if (mask != null) {
                return mask.getName();
            } else {
                return "";
            }
        }
    }

    /**
     * Has no effect while mask is null; unlike setSegment, it does not create a MaskBean.
     */
    public void setReplayName(String name) {
        if (mask != null) {
            mask.setName(name);
        }
    }

    public String getReplayPath() {
        // Only the first address counts; later entries are ignored, and a null url on that address
        // is returned as is.
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getUrl();
        }
        return "";
    }

    public String getReplay_id() {
        return replay_id;
    }

    /**
     * Makes this entity describe one segment: replay_id, the address list and four mask fields
     * come from replaySegment, while presenter, subtitle_dentry_id and all other fields keep their
     * values. A null replaySegment throws at the first line.
     */
    public void setSegment(ReplaySegment replaySegment) {
        this.replay_id = replaySegment.getReplay_id();
        // The old list is emptied before it is replaced, so a list obtained earlier from
        // getAddresses becomes empty too.
        if (addresses != null) {
            addresses.clear();
        }
        List<RePlayAddress> addressList = new ArrayList<>();
        RePlayAddress reAddr = new RePlayAddress();
        // Adding an empty string turns the segment id into text for address_id.
        reAddr.init(replaySegment.getSegment_id() + "", replaySegment.getTitle(), replaySegment.getUrl());
        addressList.add(reAddr);
        this.addresses = addressList;//segment只有一个addresses

        // A missing mask is created, so the segment's banner, duration, title and creation time
        // always have somewhere to go.
        if (mask == null) {
            mask = new MaskBean();
        }
        mask.setBanner_url(replaySegment.getBanner_url());
        mask.setDuration(replaySegment.getDuration());
        mask.setName(replaySegment.getTitle());
        mask.setRec_time(replaySegment.getCreate_time());
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getGid() {
        return gid;
    }

    public String getOss() {
        return oss;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getSource_id() {
        return source_id;
    }

    /**
     * Like the other mask-backed getters, this gives an empty string for a null mask; a null
     * presenter inside an existing mask is returned as null.
     */
    public String getPresenter() {
        if (mask != null) {
            return mask.getPresenter();
        }
        return "";
    }

    public long getView_count() {
        return view_count;
    }

    public List<RePlayAddress> getAddresses() {
        return addresses;
    }

    /**
     * Returns 0 when there is no mask, so a missing mask and a zero duration look the same to
     * callers.
     */
    public long getDuration() {
        if (mask != null) {
            return mask.getDuration();
        }
        return 0;
    }

    public String getRecordTime() {
        if (mask != null) {
            return mask.getRec_time();
        }
        return "";
    }

    public String getDentryId() {
        if (mask != null) {
            return mask.getSubtitle_dentry_id();
        }
        return "";
    }

    public String getName() {
        // Builds its result exactly as getReplayName does, for example A:B for copy_type 2.
        if (getCopy_type() == 2) {
            StringBuilder builder = new StringBuilder();
            builder.append(getSource_object_alias()).append(":");
            if (mask != null) {
                builder.append(mask.getName());
            } else {
                builder.append("");
            }
            return builder.toString();
        } else {
            if (mask != null) {
                return mask.getName();
            } else {
                return "";
            }
        }
    }

    /**
     * The banner_url text is handed to CsManager.getDownCsUrlByRangeDen for a download address;
     * with no mask, no call is made.
     */
    public String getBannerPath() {
        if (mask != null) {
            return CsManager.getDownCsUrlByRangeDen(mask.getBanner_url());
        }
        return "";
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is six strings, then scope_type, source, mask, view_count, addresses,
        // watch_time, copy_type, the two source object strings and display; the Parcel constructor
        // reads the same sequence, so any change must be made in both.
        dest.writeString(this.replay_id);
        dest.writeString(this.object_id);
        dest.writeString(this.gid);
        dest.writeString(this.oss);
        dest.writeString(this.app_id);
        dest.writeString(this.source_id);
        dest.writeLong(this.scope_type);
        // writeParcelable records each object's class name before its fields, so the reader needs
        // class loaders that can find VideoLiveBroadcast and MaskBean.
        dest.writeParcelable(this.source, flags);
        dest.writeParcelable(this.mask, flags);
        dest.writeLong(this.view_count);
        // Each address goes through RePlayAddress.writeToParcel, and the constructor rebuilds them
        // with RePlayAddress.CREATOR.
        dest.writeTypedList(this.addresses);
        dest.writeString(this.watch_time);
        dest.writeLong(this.copy_type);
        dest.writeString(this.source_object_id);
        dest.writeString(this.source_object_alias);
        dest.writeLong(this.display);
    }

    protected ReplayEntity(Parcel in) {
        this.replay_id = in.readString();
        this.object_id = in.readString();
        this.gid = in.readString();
        this.oss = in.readString();
        this.app_id = in.readString();
        this.source_id = in.readString();
        this.scope_type = in.readLong();
        // Class loaders taken from the nested types let readParcelable resolve the class names
        // written above.
        this.source = in.readParcelable(VideoLiveBroadcast.class.getClassLoader());
        this.mask = in.readParcelable(MaskBean.class.getClassLoader());
        this.view_count = in.readLong();
        // A null addresses list written by writeTypedList comes back here as null, not as an empty
        // list.
        this.addresses = in.createTypedArrayList(RePlayAddress.CREATOR);
        this.watch_time = in.readString();
        this.copy_type = in.readLong();
        this.source_object_id = in.readString();
        this.source_object_alias = in.readString();
        this.display = in.readLong();
    }

    public static final Parcelable.Creator<ReplayEntity> CREATOR = new Parcelable.Creator<ReplayEntity>() {
        @Override
        public ReplayEntity createFromParcel(Parcel source) {
            return new ReplayEntity(source);
        }

        @Override
        public ReplayEntity[] newArray(int size) {
            return new ReplayEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Holds a replay's display details that ReplayEntity's getters expose; it parses from the mask
     * JSON object and travels inside the outer Parcel through writeParcelable.
     */
    public static class MaskBean extends BaseEntity {
        @JsonProperty("banner_url")
        private String banner_url;
        @JsonProperty("name")
        private String name;
        @JsonProperty("presenter")
        private String presenter;
        /**
         * Copied out by ReplayEntity.getDuration and overwritten by setSegment with the segment's
         * duration.
         */
        @JsonProperty("duration")
        private long duration;
        @JsonProperty("rec_time")
        private String rec_time;
        @JsonProperty("subtitle_dentry_id")
        private String subtitle_dentry_id;

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPresenter() {
            return presenter;
        }

        public void setPresenter(String presenter) {
            this.presenter = presenter;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getRec_time() {
            return rec_time;
        }

        public void setRec_time(String rec_time) {
            this.rec_time = rec_time;
        }

        public String getSubtitle_dentry_id() {
            return subtitle_dentry_id;
        }

        public void setSubtitle_dentry_id(String subtitle_dentry_id) {
            this.subtitle_dentry_id = subtitle_dentry_id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any new field must be appended here and read at the same position in the Parcel
            // constructor.
            dest.writeString(this.banner_url);
            dest.writeString(this.name);
            dest.writeString(this.presenter);
            dest.writeLong(this.duration);
            dest.writeString(this.rec_time);
            dest.writeString(this.subtitle_dentry_id);
        }

        public MaskBean() {
        }

        /**
         * Reads the six fields writeToParcel writes, in the same order.
         */
        protected MaskBean(Parcel in) {
            this.banner_url = in.readString();
            this.name = in.readString();
            this.presenter = in.readString();
            this.duration = in.readLong();
            this.rec_time = in.readString();
            this.subtitle_dentry_id = in.readString();
        }

        /**
         * readParcelable in ReplayEntity finds this creator by class after reading the class name
         * that writeParcelable stored.
         */
        public static final Parcelable.Creator<MaskBean> CREATOR = new Parcelable.Creator<MaskBean>() {
            @Override
            public MaskBean createFromParcel(Parcel source) {
                return new MaskBean(source);
            }

            @Override
            public MaskBean[] newArray(int size) {
                return new MaskBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
