/*
 * Base bean carrying creation and modification timestamps. Jackson maps them from "create_time"
 * and "modify_time", ignores unknown JSON keys and leaves out null fields. Android Parcels carry
 * them as two longs.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean.basic;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * entity基类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class BasicEntity implements Parcelable {
    /**
     * Both timestamps default to 0 when the JSON lacks them, and NON_NULL never omits a primitive,
     * so 0 is still written.
     */
    @JsonProperty("create_time")
    protected long createTime = 0;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    @JsonProperty("modify_time")
    protected long modifyTime = 0;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written createTime then modifyTime, and the Parcel constructor reads in that same order;
        // any extra fields must come after these two on both sides.
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
    }

    public BasicEntity() {
    }

    protected BasicEntity(Parcel in) {
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds a plain BasicEntity, so an object unparcelled through this creator comes back
     * as the base type with only the two timestamps.
     */
    public static final    Parcelable.Creator<BasicEntity> CREATOR = new Parcelable.Creator<BasicEntity>() {
        @Override
        public BasicEntity createFromParcel(Parcel source) {
            return new BasicEntity(source);
        }

        @Override
        public BasicEntity[] newArray(int size) {
            return new BasicEntity[size];
        }
    };
}
