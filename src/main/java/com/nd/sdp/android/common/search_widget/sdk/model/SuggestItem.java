/*
 * Holds one instant-search suggestion, a keyword and a protocol string, which can be read from
 * JSON and passed in a Parcel.
 */
package com.nd.sdp.android.common.search_widget.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestItem implements Parcelable {
    @JsonProperty("keyword")
    private String mKeyword;

    @JsonProperty("protocol")
    private String mProtocol;

    public SuggestItem(String keyword, String protocol) {
        this.mKeyword = keyword;
        this.mProtocol = protocol;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getProtocol() {
        return mProtocol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mKeyword);
        dest.writeString(mProtocol);
    }

    /**
     * Used by Jackson, which fills the annotated fields after construction.
     */
    public SuggestItem() {
    }

    protected SuggestItem(Parcel in) {
        this.mKeyword = in.readString();
        this.mProtocol = in.readString();
    }

    public static final Creator<SuggestItem> CREATOR = new Creator<SuggestItem>() {
        // Called when SearchPortal reads its suggestion list using this class's class loader.
        public SuggestItem createFromParcel(Parcel source) {
            return new SuggestItem(source);
        }

        public SuggestItem[] newArray(int size) {
            return new SuggestItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SuggestItem item = (SuggestItem) o;

        if (mKeyword != null ? !mKeyword.equals(item.mKeyword) : item.mKeyword != null) return false;

        return !(mProtocol != null ? !mProtocol.equals(item.mProtocol) : item.mProtocol != null);

    }

    @Override
    public int hashCode() {
        int result = mKeyword != null ? mKeyword.hashCode() : 0;
        result = 31 * result + (mProtocol != null ? mProtocol.hashCode() : 0);
        return result;
    }
}
