package com.nd.module_emotion.smiley.sdk.manager.bean.smiley;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 表情图元
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Smiley implements Parcelable {
    /**
     * The emotion code inside its package, e.g. "smile01" of "[pkg1:smile01]".
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("filename")
    private String filename;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("shortcuts")
    private String shortcuts;

    @JsonProperty("tips")
    private List<Tip> tips;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(String shortcuts) {
        this.shortcuts = shortcuts;
    }

    public List<Tip> getTips() {
        return tips;
    }

    public void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.filename);
        dest.writeString(this.thumbnail);
        dest.writeString(this.shortcuts);
        dest.writeTypedList(this.tips);
    }

    public Smiley() {
    }

    protected Smiley(Parcel in) {
        this.id = in.readString();
        this.filename = in.readString();
        this.thumbnail = in.readString();
        this.shortcuts = in.readString();
        this.tips = in.createTypedArrayList(Tip.CREATOR);
    }

    public static final Parcelable.Creator<Smiley> CREATOR = new Parcelable.Creator<Smiley>() {
        @Override
        public Smiley createFromParcel(Parcel source) {
            return new Smiley(source);
        }

        @Override
        public Smiley[] newArray(int size) {
            return new Smiley[size];
        }
    };
}
