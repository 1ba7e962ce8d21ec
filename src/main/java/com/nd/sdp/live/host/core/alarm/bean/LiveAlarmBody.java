/*
 * Holds the details of one live broadcast alarm, filled from JSON by Jackson through the
 * @JsonProperty names and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same eight fields in the same order, seven strings then one long.
 * CREATOR rebuilds instances from a parcel through that constructor.
 */
package com.nd.sdp.live.host.core.alarm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys in the JSON that have no matching field are skipped instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveAlarmBody implements Parcelable {
    @JsonProperty("text")
    private String text;
    @JsonProperty("banner_src")
    private String banner_src;
    @JsonProperty("begin_time")
    private String begin_time;
    @JsonProperty("name")
    private String name;
    @JsonProperty("template_type")
    private String template_type;
    @JsonProperty("bid")
    private String bid;
    @JsonProperty("presenter")
    private String presenter;
    /**
     * Stays 0 when the JSON has no begin_time_stamp key or when the object is built with the
     * no-argument constructor.
     */
    @JsonProperty("begin_time_stamp")
    private long begin_time_stamp = 0;


    /**
     * Jackson needs this no-argument constructor to create the object before it sets the annotated
     * fields.
     */
    public LiveAlarmBody(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one place without the other shifts every later value.
     */
    protected LiveAlarmBody(Parcel in) {
        text = in.readString();
        banner_src = in.readString();
        begin_time = in.readString();
        name = in.readString();
        template_type = in.readString();
        bid = in.readString();
        presenter = in.readString();
        begin_time_stamp = in.readLong();
    }

    public static final Creator<LiveAlarmBody> CREATOR = new Creator<LiveAlarmBody>() {
        @Override
        public LiveAlarmBody createFromParcel(Parcel in) {
            return new LiveAlarmBody(in);
        }

        @Override
        public LiveAlarmBody[] newArray(int size) {
            return new LiveAlarmBody[size];
        }
    };

    /**
     * Shows only text, banner_src and template_type; the other five fields are left out.
     */
    @Override
    public String toString(){
        return "text=" + this.text + " ; banner_src" + this.banner_src + " ; template_type=" + this.template_type;
    }
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBanner_src() {
        return banner_src;
    }

    public void setBanner_src(String banner_src) {
        this.banner_src = banner_src;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPresenter() {
        return presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public long getBegin_time_stamp() {
        return begin_time_stamp;
    }

    public void setBegin_time_stamp(long begin_time_stamp) {
        this.begin_time_stamp = begin_time_stamp;
    }

    /**
     * Returns 0 because the parcel carries only strings and a long, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(banner_src);
        dest.writeString(begin_time);
        dest.writeString(name);
        dest.writeString(template_type);
        dest.writeString(bid);
        dest.writeString(presenter);
        dest.writeLong(begin_time_stamp);
    }
}
