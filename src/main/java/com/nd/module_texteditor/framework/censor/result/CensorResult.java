/*
 * Holds the outcome of one text censor pass and carries it across Android parcels: the mode,
 * filtered text per key, an error message, a highlight tag, intercept and sensitive flags, and
 * replaced text per key. writeToParcel and the Parcel constructor must keep the same field order.
 * That order is mode, text map, error, tag, both flags, then replace map. CREATOR is how the
 * platform rebuilds an instance, and it hands each Parcel to that constructor.
 */
package com.nd.module_texteditor.framework.censor.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * <br>Tips: 过滤后的结果封装,可参照表达其他业务需要存放的字段.
 */
public class CensorResult implements Parcelable {
    private String censorMode;                          //过滤模式
    private Map<String, String> textMap;                //过滤后的文本
    private String errorMessage;                        //过滤的错误信息
    private String highlightTag;                        //过滤高亮标志
    private boolean shouldIntercept;                    //该结果是否应该阻断
    private boolean isContainSensitive;                 //该结果是否有敏感词
    private Map<String,String> replaceTextMap;          //敏感词替换后结果集合

    public String getCensorMode() {
        return censorMode;
    }

    public void setCensorMode(String censorMode) {
        this.censorMode = censorMode;
    }

    public Map<String, String> getTextMap() {
        return textMap;
    }

    public void setTextMap(Map<String, String> textMap) {
        this.textMap = textMap;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getHighlightTag() {
        return highlightTag;
    }

    public void setHighlightTag(String highlightTag) {
        this.highlightTag = highlightTag;
    }

    public boolean isShouldIntercept() {
        return shouldIntercept;
    }

    public void setShouldIntercept(boolean shouldIntercept) {
        this.shouldIntercept = shouldIntercept;
    }

    public boolean isContainSensitive() {
        return isContainSensitive;
    }

    public void setContainSensitive(boolean containSensitive) {
        isContainSensitive = containSensitive;
    }

    public Map<String, String> getReplaceTextMap() {
        return replaceTextMap;
    }

    public void setReplaceTextMap(Map<String, String> replaceTextMap) {
        this.replaceTextMap = replaceTextMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.censorMode);
        dest.writeInt(this.textMap.size());
        for (Map.Entry<String, String> entry : this.textMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.errorMessage);
        dest.writeString(this.highlightTag);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader counts any nonzero
        // byte as true.
        dest.writeByte(this.shouldIntercept ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isContainSensitive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replaceTextMap.size());
        for (Map.Entry<String, String> entry : this.replaceTextMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    /**
     * Used to build a result through the setters; until then every reference field is null and
     * both flags are false.
     */
    public CensorResult() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side alone shifts every
     * later read. For example, a text map written as count 2 reads back as four strings, paired
     * key then value.
     */
    protected CensorResult(Parcel in) {
        this.censorMode = in.readString();
        int textMapSize = in.readInt();
        // Sized from the written count. An empty map arrives as count 0 and comes back as an empty
        // HashMap, not null.
        this.textMap = new HashMap<String, String>(textMapSize);
        for (int i = 0; i < textMapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.textMap.put(key, value);
        }
        this.errorMessage = in.readString();
        this.highlightTag = in.readString();
        this.shouldIntercept = in.readByte() != 0;
        this.isContainSensitive = in.readByte() != 0;
        int replaceSize = in.readInt();
        this.replaceTextMap = new HashMap<String, String>(replaceSize);
        for (int i = 0; i < replaceSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.replaceTextMap.put(key, value);
        }
    }

    /**
     * Used by the platform to recreate results from parcels and to allocate arrays of them.
     */
    public static final Parcelable.Creator<CensorResult> CREATOR = new Parcelable.Creator<CensorResult>() {
        @Override
        public CensorResult createFromParcel(Parcel source) {
            return new CensorResult(source);
        }

        @Override
        public CensorResult[] newArray(int size) {
            return new CensorResult[size];
        }
    };
}
