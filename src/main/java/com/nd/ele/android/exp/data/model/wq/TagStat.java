package com.nd.ele.android.exp.data.model.wq;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 错题统计的一个标签：标签 id、名称、类型（course, online_exam, teaching_material ...）、值和错题数
 * Parcelable, so the filter dialog can pass the selected tags in its arguments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagStat implements Serializable, Parcelable {

    @JsonProperty("tag_id")
    private String tagId;

    @JsonProperty("tag_name")
    private String tagName;

    @JsonProperty("tag_type")
    private String tagType;

    @JsonProperty("tag_value")
    private String tagValue;

    @JsonProperty("number")
    private int number;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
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

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    protected TagStat(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
        tagType = in.readString();
        tagValue = in.readString();
        number = in.readInt();
    }

    public TagStat() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
        dest.writeString(tagType);
        dest.writeString(tagValue);
        dest.writeInt(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagStat> CREATOR = new Creator<TagStat>() {
        @Override
        public TagStat createFromParcel(Parcel in) {
            return new TagStat(in);
        }

        @Override
        public TagStat[] newArray(int size) {
            return new TagStat[size];
        }
    };
}
