/*
 * Holds one reminder-time choice: a display title and subtitle, a type string from RemindTimeType
 * and a value in minutes. The title and subtitle getters return an empty string instead of null.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.text.TextUtils;

import java.io.Serializable;

public class ApplyRemindTimeData implements Serializable {
    private long id;
    private String title;
    private String subTitle;
    private long value;
    private String type;

    public long getId() {
        return id;
    }

    public long getValue() {
        return value;
    }

    public ApplyRemindTimeData(int id,String title,String subTitle,String type,int value) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "": title;
    }
    public String getSubTitle() {
        return TextUtils.isEmpty(subTitle) ? "": subTitle;
    }

    public String getType() {
        return type;
    }

    public void setSubTitle(String s){
        subTitle = s;
    }

    public void setValue(long v) {
        value = v;
    }



    /**
     * Type names stored as plain strings whose text equals the constant name. RemindTimeGen
     * compares them using equals.
     */
    public enum RemindTimeType {

        NORMAL("NORMAL"),CUSTOM("CUSTOM"),NONE("NONE");

        private String type;
        RemindTimeType(String _type) {
            type = _type;
        }

        public String getValue() {
            return type;
        }
    }


}
