/*
 * Bean pairing a language value with a content string. Jackson binds it to the JSON keys
 * "language" and "content", skipping unknown keys and omitting nulls. It passes between Android
 * components as a Parcel holding the two strings.
 */
package com.nd.module_emotion.smiley.sdk.manager.bean.smiley;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 表情提示
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Tip implements Parcelable {
    @JsonProperty("language")
    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @JsonProperty("content")
    private String content;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Language is written before content, and the Parcel constructor reads them back in that
        // order; swapping either side would swap the two values. writeString accepts null, so a
        // missing field round-trips as null.
        dest.writeString(this.language);
        dest.writeString(this.content);
    }

    public Tip() {
    }

    protected Tip(Parcel in) {
        this.language = in.readString();
        this.content = in.readString();
    }

    /**
     * The creator pairs with the protected Parcel constructor, letting Android rebuild a Tip and
     * arrays of Tip from a Parcel.
     */
    public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel source) {
            return new Tip(source);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };
}
