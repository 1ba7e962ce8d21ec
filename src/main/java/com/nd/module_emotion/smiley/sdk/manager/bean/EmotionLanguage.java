package com.nd.module_emotion.smiley.sdk.manager.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 表情包的一个语言版本（名称、简介、标签）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class EmotionLanguage implements Parcelable {
    /**
     * Tag name of the language in smiley.xml: def, cn, tw, en, th or in.
     */
    @JsonProperty("language")
    private String language;

    @JsonProperty("name")
    private String name;

    @JsonProperty("intro")
    private String intro;

    @JsonProperty("label")
    private String label;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.name);
        dest.writeString(this.intro);
        dest.writeString(this.label);
    }

    public EmotionLanguage() {
    }

    protected EmotionLanguage(Parcel in) {
        this.language = in.readString();
        this.name = in.readString();
        this.intro = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<EmotionLanguage> CREATOR = new Parcelable.Creator<EmotionLanguage>() {
        @Override
        public EmotionLanguage createFromParcel(Parcel source) {
            return new EmotionLanguage(source);
        }

        @Override
        public EmotionLanguage[] newArray(int size) {
            return new EmotionLanguage[size];
        }
    };
}
