package com.nd.module_emotion.smiley.sdk.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 表情包图片（文件名，相对表情包目录）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class EmotionImgs implements Parcelable {
    @JsonProperty("normal_img")
    private String normalImg;

    @JsonProperty("selected_img")
    private String selectedImg;

    @JsonProperty("banner")
    private String banner;

    @JsonProperty("cover")
    private String cover;

    public String getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(String normalImg) {
        this.normalImg = normalImg;
    }

    public String getSelectedImg() {
        return selectedImg;
    }

    public void setSelectedImg(String selectedImg) {
        this.selectedImg = selectedImg;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.normalImg);
        dest.writeString(this.selectedImg);
        dest.writeString(this.banner);
        dest.writeString(this.cover);
    }

    public EmotionImgs() {
    }

    protected EmotionImgs(Parcel in) {
        this.normalImg = in.readString();
        this.selectedImg = in.readString();
        this.banner = in.readString();
        this.cover = in.readString();
    }

    public static final Parcelable.Creator<EmotionImgs> CREATOR = new Parcelable.Creator<EmotionImgs>() {
        @Override
        public EmotionImgs createFromParcel(Parcel source) {
            return new EmotionImgs(source);
        }

        @Override
        public EmotionImgs[] newArray(int size) {
            return new EmotionImgs[size];
        }
    };
}
