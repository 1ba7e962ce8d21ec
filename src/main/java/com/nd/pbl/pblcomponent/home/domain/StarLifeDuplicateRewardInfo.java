/*
 * Holds a reward notice made of a jump address, completion text and system name, and moves it
 * between JSON and Android Parcels. parseJsonString builds an instance with org.json, reading the
 * same keys that the @JsonProperty annotations give for Jackson binding. writeToParcel and the
 * private Parcel constructor carry the three strings in one fixed order. generateDebugInfo fills
 * the object with sample values.
 */
package com.nd.pbl.pblcomponent.home.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 副本奖励信息
 */
public class StarLifeDuplicateRewardInfo implements Parcelable {

    /**
     * 跳转的地址
     */
    @JsonProperty("cmp_url")
    private String mstrCmpUrl = "";

    /**
     * 副本完成内容
     */
    @JsonProperty("text")
    private String mstrContent = "";

    /**
     * 副本任务对应的系统名
     */
    @JsonProperty("sysName")
    private String mstrSysName = "";

    /**
     * Returns null only for a null or empty string; otherwise it always returns an instance. If
     * the text is not valid JSON, the JSONObject constructor throws before any setter runs, so all
     * three fields keep their empty-string defaults. optString yields an empty string for a
     * missing key, so a partial object such as {"text":"x"} leaves cmp_url and sysName empty.
     */
    public static StarLifeDuplicateRewardInfo parseJsonString(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        StarLifeDuplicateRewardInfo info = new StarLifeDuplicateRewardInfo();
        try {
            JSONObject json = new JSONObject(jsonStr);
            info.setCmpUrl(json.optString("cmp_url"));
            info.setContent(json.optString("text"));
            info.setSysName(json.optString("sysName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public StarLifeDuplicateRewardInfo() {

    }

    public String getCmpUrl() {
        return mstrCmpUrl;
    }

    public void setCmpUrl(String str) {
        mstrCmpUrl = str;
    }

    public String getContent() {
        return mstrContent;
    }

    public void setContent(String str) {
        mstrContent = str;
    }

    public String getSysName() {
        return mstrSysName;
    }

    public void setSysName(String str) {
        mstrSysName = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the private Parcel constructor: url, then
        // content, then sysName.
        parcel.writeString(mstrCmpUrl);
        parcel.writeString(mstrContent);
        parcel.writeString(mstrSysName);
    }

    public static final Parcelable.Creator<StarLifeDuplicateRewardInfo> CREATOR = new Creator<StarLifeDuplicateRewardInfo>() {

        @Override
        public StarLifeDuplicateRewardInfo createFromParcel(Parcel source) {
            return new StarLifeDuplicateRewardInfo(source);
        }

        @Override
        public StarLifeDuplicateRewardInfo[] newArray(int size) {
            return new StarLifeDuplicateRewardInfo[size];
        }
    };

    private StarLifeDuplicateRewardInfo(Parcel in) {
        mstrCmpUrl = in.readString();
        mstrContent = in.readString();
        mstrSysName = in.readString();
    }

    /**
     * Sets fixed sample values for url and content only; sysName keeps whatever value it already
     * had.
     */
    public void generateDebugInfo() {
        mstrCmpUrl = "cmp://com.nd.pbl.pblcomponent/reward";
        mstrContent = "您的新手任务已完成，去领取奖励吧您的新手任务已完成，去领取奖励吧！";
    }

}
