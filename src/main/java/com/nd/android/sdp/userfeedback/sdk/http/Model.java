/*
 * A feedback form template from the server: its id, owning organisation and app name, a disabled
 * flag, the feedback type labels, the ordered questions as Item objects, and whether a contact
 * field is shown. Jackson maps the annotated JSON keys to fields, skips unknown keys and reads
 * each element of "items" as an Item. The Parcelable part writes the fields in a fixed order and
 * nests the questions through Item's own parcel code, so a whole Model can pass between Android
 * components. Equality and hash code use only the id.
 */
package com.nd.android.sdp.userfeedback.sdk.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Model implements Parcelable {

    public static final String JSON_PROPERTY_ID = "id";
    public static final String JSON_PROPERTY_ORG_ID = "org_id";
    public static final String JSON_PROPERTY_APP_NAME = "app_name";
    public static final String JSON_PROPERTY_DISABLE = "disable";
    public static final String JSON_PROPERTY_FEEDBACK_TYPE = "feedback_type";
    public static final String JSON_PROPERTY_ITEMS = "items";
    public static final String JSON_PROPERTY_SHOW_CONTACT = "show_contact";


    @JsonProperty(JSON_PROPERTY_ID)
    private String mId;

    @JsonProperty(JSON_PROPERTY_ORG_ID)
    private String mOrgId;

    @JsonProperty(JSON_PROPERTY_APP_NAME)
    private String mAppName;

    @JsonProperty(JSON_PROPERTY_DISABLE)
    private boolean mDisable;

    @JsonProperty(JSON_PROPERTY_FEEDBACK_TYPE)
    private List<String> mFeedbackType;

    @JsonProperty(JSON_PROPERTY_ITEMS)
    @JsonDeserialize(contentAs = Item.class)
    private List<Item> mItems;

    @JsonProperty(JSON_PROPERTY_SHOW_CONTACT)
    private boolean mShowContact;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public boolean isDisable() {
        return mDisable;
    }

    public void setDisable(boolean disable) {
        mDisable = disable;
    }

    public List<String> getFeedbackType() {
        return mFeedbackType;
    }

    public void setFeedbackType(List<String> feedbackType) {
        mFeedbackType = feedbackType;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> items) {
        mItems = items;
    }

    public boolean isShowContact() {
        return mShowContact;
    }

    public void setShowContact(boolean showContact) {
        mShowContact = showContact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Model model = (Model) o;
        // Models compare by id alone: content is ignored, and two models without an id are equal.
        return mId != null ? mId.equals(model.mId) : model.mId == null;
    }

    @Override
    public int hashCode() {
        return mId != null ? mId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Model{" +
                "mId='" + mId + '\'' +
                ", mOrgId='" + mOrgId + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mDisable=" + mDisable +
                ", mFeedbackType=" + mFeedbackType +
                ", mItems=" + mItems +
                ", mShowContact=" + mShowContact +
                '}';
    }

    //------------------Parcelable------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Model(Parcel) reads the fields back in exactly this order, so both places must change
        // together.
        dest.writeString(this.mId);
        dest.writeString(this.mOrgId);
        dest.writeString(this.mAppName);
        dest.writeByte(this.mDisable ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.mFeedbackType);
        // writeTypedList stores each Item through Item.writeToParcel without its class name, so
        // reading needs Item.CREATOR, as in the constructor below.
        dest.writeTypedList(this.mItems);
        dest.writeByte(this.mShowContact ? (byte) 1 : (byte) 0);
    }

    public Model() {
    }

    protected Model(Parcel in) {
        this.mId = in.readString();
        this.mOrgId = in.readString();
        this.mAppName = in.readString();
        this.mDisable = in.readByte() != 0;
        this.mFeedbackType = in.createStringArrayList();
        // The question list must be read between the feedback types and the show-contact byte,
        // matching its place in writeToParcel.
        this.mItems = in.createTypedArrayList(Item.CREATOR);
        this.mShowContact = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Model> CREATOR = new Parcelable.Creator<Model>() {
        @Override
        public Model createFromParcel(Parcel source) {
            return new Model(source);
        }

        @Override
        public Model[] newArray(int size) {
            return new Model[size];
        }
    };
}
