/*
 * Pairs an InfoKey with an optional item-id list, a data status code and a request source type,
 * and is Parcelable. Equality looks at the item ids, the status and the InfoKey but not the source
 * type. The hash is cached at construction and uses only the InfoKey and the status, a subset of
 * what equals checks, so equal keys hash equally.
 */
package com.nd.sdp.userinfoview.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatusInfoKey implements Parcelable {
    private final InfoKey mInfoKey;
    private final List<String> mItemIdList;
    private final int mDataStatus;
    /**
     * 外部调用来源
     */
    private String mRequestSourceType;

    private int mHashCode;

    public StatusInfoKey(InfoKey infoKey, List<String> itemIdList, int dataStatus, String requestSourceType) {
        mInfoKey = infoKey;
        mItemIdList = itemIdList;
        mDataStatus = dataStatus;
        this.mRequestSourceType = requestSourceType;
        mHashCode = hashCodeInternal();
    }


    public InfoKey getInfoKey() {
        return mInfoKey;
    }

    public int getDataStatus() {
        return mDataStatus;
    }

    public String getRequestSourceType() {
        return mRequestSourceType;
    }

    public List<String> getItemIdList() {
        return mItemIdList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StatusInfoKey infoKey = (StatusInfoKey) o;
        // Two null lists count as equal and one null list as unequal. Otherwise the lists are
        // compared element by element with List.equals.
        if (mItemIdList == null  && infoKey.getItemIdList() != null){
            return false;
        } else if (mItemIdList != null && infoKey.getItemIdList() == null){
            return false;
        } else if (mItemIdList != null && infoKey.getItemIdList() != null && !infoKey.getItemIdList().equals(mItemIdList)){
            return false;
        }
        if(mDataStatus != infoKey.mDataStatus){
            return false;
        } else if(!infoKey.mInfoKey.equals(mInfoKey)){
            return false;
        }
        // Reaching here means the item ids, status and info key all match; mRequestSourceType is
        // never compared.
        return true;
    }

    @Override
    public int hashCode() {
        return mHashCode;
    }

    private int hashCodeInternal() {
        int result = (mInfoKey != null ? mInfoKey.hashCode() : 0);
        // For example, an InfoKey hash h with status 2 gives 31 * h + 2. Item ids are left out, so
        // keys that differ only there share a hash but still compare unequal.
        result = 31 * result + mDataStatus;

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (InfoKey, item ids, status, source type) must match the read order in
        // the private Parcel constructor.
        dest.writeParcelable(this.mInfoKey, flags);
        dest.writeStringList(this.mItemIdList);
        dest.writeInt(this.mDataStatus);
        dest.writeString(this.mRequestSourceType);
    }

    private StatusInfoKey(Parcel in) {
        // Passing InfoKey's class loader lets readParcelable find InfoKey's CREATOR.
        this.mInfoKey = in.readParcelable(InfoKey.class.getClassLoader());
        this.mItemIdList = in.createStringArrayList();
        this.mDataStatus = in.readInt();
        this.mRequestSourceType = in.readString();
        mHashCode = hashCodeInternal();
    }

    public static final Parcelable.Creator<StatusInfoKey> CREATOR = new Parcelable.Creator<StatusInfoKey>() {
        @Override
        public StatusInfoKey createFromParcel(Parcel source) {
            return new StatusInfoKey(source);
        }

        @Override
        public StatusInfoKey[] newArray(int size) {
            return new StatusInfoKey[size];
        }
    };
}
