/*
 * One question of a feedback form: its kind (text, single choice, multiple choice or image),
 * whether it must be answered, its title, the symbol that identifies it and the offered choices.
 * Jackson fills it from JSON through the field annotations and skips unknown keys. The Parcelable
 * part writes and reads the fields in one fixed order so an Item can pass between Android
 * components. Equality and hash code use only the symbol, so two items with the same symbol count
 * as one question in sets, maps and contains checks.
 */
package com.nd.android.sdp.userfeedback.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.IntDef;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Item implements Parcelable {

    public static final String JSON_PROPERTY_TYPE = "type";
    public static final String JSON_PROPERTY_REQUIRED = "required";
    public static final String JSON_PROPERTY_TITLE = "title";
    public static final String JSON_PROPERTY_SYMBOL = "symbol";
    public static final String JSON_PROPERTY_CHECKS = "checks";

    public static final int TYPE_TEXT = 0x00;
    public static final int TYPE_SINGLE_SELECTION = 0x01;
    public static final int TYPE_MULTI_SELECTION = 0x02;
    public static final int TYPE_IMAGE = 0x03;

    /**
     * Type limits setType arguments to the four constants at lint time only; SOURCE retention
     * keeps nothing at runtime, and JSON reading writes mType directly, so any integer sent by the
     * server still lands here.
     */
    @IntDef({TYPE_TEXT, TYPE_SINGLE_SELECTION, TYPE_MULTI_SELECTION, TYPE_IMAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @JsonProperty(JSON_PROPERTY_TYPE)
    private int mType;

    @JsonProperty(JSON_PROPERTY_REQUIRED)
    private boolean mRequired;

    @JsonProperty(JSON_PROPERTY_TITLE)
    private String mTitle;

    @JsonProperty(JSON_PROPERTY_SYMBOL)
    private String mSymbol;

    /**
     * The choices offered by a selection question; null when the JSON has no "checks" key.
     */
    @JsonProperty(JSON_PROPERTY_CHECKS)
    private List<String> mChecks;


    /**
     * This has no JSON mapping, so it is false after JSON reading; the parcel keeps it.
     */
    private boolean isFeedbackType;

    public int getType() {
        return mType;
    }

    public void setType(@Type int type) {
        mType = type;
    }

    public boolean isRequired() {
        return mRequired;
    }

    public void setRequired(boolean required) {
        mRequired = required;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public String getSymbol() {
        return mSymbol;
    }

    public void setSymbol(final String symbol) {
        mSymbol = symbol;
    }

    public List<String> getChecks() {
        return mChecks;
    }

    public void setChecks(List<String> checks) {
        mChecks = checks;
    }

    public boolean isFeedbackType() {
        return isFeedbackType;
    }

    public void setIsFeedbackType(boolean feedbackType) {
        isFeedbackType = feedbackType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Item item = (Item) o;
        // Title, type and choices are ignored, so two items that share a symbol are equal however
        // they differ otherwise, and two items without a symbol are equal too.
        return mSymbol != null ? mSymbol.equals(item.mSymbol) : item.mSymbol == null;
    }

    @Override
    public int hashCode() {
        return mSymbol != null ? mSymbol.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Item{" +
                "isFeedbackType=" + isFeedbackType +
                ", mType=" + mType +
                ", mRequired=" + mRequired +
                ", mTitle='" + mTitle + '\'' +
                ", mSymbol='" + mSymbol + '\'' +
                ", mChecks=" + mChecks +
                '}';
    }


    //------------------Parcelable------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel holds no field names, so this write order must match the read order in
        // Item(Parcel) exactly; a new field goes at the same position in both.
        dest.writeInt(this.mType);
        // Booleans travel as one byte, 1 or 0, and are read back as "not zero".
        dest.writeByte(this.mRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeString(this.mSymbol);
        dest.writeStringList(this.mChecks);
        dest.writeByte(this.isFeedbackType ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor for Jackson, which then sets the annotated fields directly.
     */
    public Item() {
    }

    protected Item(Parcel in) {
        this.mType = in.readInt();
        this.mRequired = in.readByte() != 0;
        this.mTitle = in.readString();
        this.mSymbol = in.readString();
        this.mChecks = in.createStringArrayList();
        this.isFeedbackType = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild Items from a parcel; Model passes it to
     * createTypedArrayList when it reads its question list.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
