/*
 * Key that identifies user data by template ID, user ID and an optional map of extra parameters,
 * for use in hash-based collections and for passing between Android components as a Parcelable.
 * The hash code is computed once at the end of each constructor and cached. Equality compares uid
 * first, then the template ID and the map through CommonUtils. writeToParcel writes the fields in
 * an order that the protected constructor, which CREATOR calls, reads back in the same sequence.
 */
package com.nd.sdp.userinfoview.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserDataInfoKey implements Parcelable {

    private final String mTemplateId;
    private final long mUid;
    private final Map<String, String> mExtraParams;
    /**
     * Holds the result of hashCodeInternal, set at the end of both constructors, so hashCode
     * returns it without recomputing.
     */
    private int mHashCode;

    public UserDataInfoKey(String templateId, long uid, Map<String, String> extraParams) {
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

        UserDataInfoKey that = (UserDataInfoKey) o;

        if (mUid != that.mUid) {
            return false;
        }
        if (!CommonUtils.equal(mTemplateId, that.mTemplateId)) {
            return false;
        }
        return CommonUtils.mapEqual(mExtraParams, that.mExtraParams);
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    /**
     * Combines fields with the usual multiplier 31, and a null template or map contributes 0. The
     * uid is folded to 32 bits by XOR of its halves: with a null template, uid 5 and a null map,
     * 31*0+5 = 5, then 31*5+0 = 155.
     */
    private int hashCodeInternal() {
        int result = mTemplateId != null ? mTemplateId.hashCode() : 0;
        result = 31 * result + (int) (mUid ^ (mUid >>> 32));
        result = 31 * result + (mExtraParams != null ? mExtraParams.hashCode() : 0);
        return result;
    }

    public static final Creator<UserDataInfoKey> CREATOR = new Creator<UserDataInfoKey>() {
        @Override
        public UserDataInfoKey createFromParcel(Parcel source) {
            return new UserDataInfoKey(source);
        }

        @Override
        public UserDataInfoKey[] newArray(int size) {
            return new UserDataInfoKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTemplateId);
        dest.writeLong(this.mUid);
        // A null map is written as count -1 so the reading constructor can restore null rather
        // than an empty map. Otherwise the count is followed by key and value string pairs, e.g.
        // {a=1} writes 1, "a", "1".
        int size = mExtraParams != null ? mExtraParams.size() : -1;
        dest.writeInt(size);
        if (mExtraParams != null) {
            for (HashMap.Entry<String, String> entry : mExtraParams.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    protected UserDataInfoKey(Parcel in) {
        this.mTemplateId = in.readString();
        this.mUid = in.readLong();
        int size = in.readInt();
        // Rebuilt as a HashMap sized to the written entry count, or null when the count is negative.
        this.mExtraParams = size < 0 ? null : new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            final String key = in.readString();
            final String value = in.readString();
            this.mExtraParams.put(key, value);
        }
        mHashCode = hashCodeInternal();
    }
}
