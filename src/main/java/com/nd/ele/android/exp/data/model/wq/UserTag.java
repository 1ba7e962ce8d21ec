/*
 * Represents a user tag that can travel both as JSON, through Jackson's @JsonProperty keys, and
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must walk
 * the fields in the same order (id, user id, tag type, tag value, create time, update time, then
 * the system flag) because a Parcel is read back by position. CREATOR is the entry point the
 * framework uses to rebuild single instances or arrays.
 */
package com.nd.ele.android.exp.data.model.wq;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserTag implements Parcelable, Serializable {

    @JsonProperty("user_tag_id")
    private String userTagId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("tag_type")
    private String tagType;
    @JsonProperty("tag_value")
    private String tagValue;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * The JSON key is sys, and it maps onto isSys, whose accessors are isSys and setSys.
     */
    @JsonProperty("sys")
    private boolean isSys;

    public UserTag() {
    }

    public String getUserTagId() {
        return userTagId;
    }

    public void setUserTagId(String userTagId) {
        this.userTagId = userTagId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isSys() {
        return isSys;
    }

    public void setSys(boolean sys) {
        isSys = sys;
    }

    protected UserTag(Parcel in) {
        this.userTagId = in.readString();
        this.userId = in.readLong();
        this.tagType = in.readString();
        this.tagValue = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        // The flag travels as a one-element boolean array; the array passed to readBooleanArray
        // must have length 1 to match what writeToParcel writes.
        boolean[] tempBoolean = new boolean[1];
        in.readBooleanArray(tempBoolean);
        isSys = tempBoolean[0];
    }

    public static final Creator<UserTag> CREATOR = new Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel in) {
            return new UserTag(in);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userTagId);
        dest.writeLong(this.userId);
        dest.writeString(this.tagType);
        dest.writeString(this.tagValue);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        // Written last and wrapped in an array, matching the read at the end of the Parcel
        // constructor.
        boolean[] b = { isSys };
        dest.writeBooleanArray(b);
    }
}
