/*
 * An immutable lookup key made of a template id, a uid and an extra-parameter map. equals compares
 * all three, and the hash is computed once at construction. As a Parcelable it writes its fields
 * in a fixed order, which the Parcel constructor reads back in the same order before recomputing
 * the hash.
 */
package com.nd.sdp.userinfoview.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class InfoKey implements Parcelable{
    public static final Parcelable.Creator<InfoKey> CREATOR = new Parcelable.Creator<InfoKey>() {
        @Override
        public InfoKey createFromParcel(Parcel source) {
            return new InfoKey(source);
        }

        @Override
        public InfoKey[] newArray(int size) {
            return new InfoKey[size];
        }
    };

    private final String mTemplateId;
    private final long mUid;
    private final Map<String, String> mExtraParams;

    /**
     * Cached by hashCodeInternal in each constructor. The map is held by reference, so changing it
     * afterwards leaves this value out of date.
     */
    private int mHashCode;

    public InfoKey(String templateId, long uid, Map<String, String> extraParams) {
        mTemplateId = templateId;
        mUid = uid;
        mExtraParams = extraParams;
        mHashCode = hashCodeInternal();
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public long getUid() {
        return mUid;
    }

    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InfoKey infoKey = (InfoKey) o;
        // Compares the cheapest field first: the uid, then the template id, then the map.
        if (mUid != infoKey.mUid) {
            return false;
        }
        if (!CommonUtils.equal(mTemplateId, infoKey.mTemplateId)) {
            return false;
        }
        return CommonUtils.mapEqual(mExtraParams, infoKey.mExtraParams);
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    private int hashCodeInternal() {
        int result = (mTemplateId != null ? mTemplateId.hashCode() : 0);
        // Folds the 64-bit uid into 32 bits by XORing its high and low halves; for example, uid 1
        // gives 1.
        result = 31 * result + (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + (mExtraParams != null ? mExtraParams.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTemplateId);
        dest.writeLong(this.mUid);
        // Writes the entry count first so the reader knows how many key/value pairs follow, which
        // means mExtraParams must be non-null here.
        dest.writeInt(this.mExtraParams.size());
        for (Map.Entry<String, String> entry : mExtraParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    protected InfoKey(Parcel in) {
        this.mTemplateId = in.readString();
        this.mUid = in.readLong();
        int extraParamSize = in.readInt();
        // The map is rebuilt as a new HashMap, so an unparcelled key owns its own map.
        this.mExtraParams = new HashMap<>(extraParamSize);
        for (int i = 0; i < extraParamSize; i++) {
            this.mExtraParams.put(in.readString(), in.readString());
        }
        mHashCode = hashCodeInternal();
    }
}
