/*
 * Names a template to fetch together with the data status it is wanted for. equals and hashCode
 * both use the two fields, so two requests match only when the id and the status both match. The
 * Parcel methods write and read the fields in the same order.
 */
package com.nd.sdp.userinfoview.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TemplateRequest implements Parcelable {
    /**
     * 组件的ID
     */
    private final String mTemplateId;
    /**
     * 需要获取组件的状态
     */
    private final int mDataStatus;

    public TemplateRequest(String componentId, int requestStatus){
        mTemplateId = componentId;
        mDataStatus = requestStatus;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public int getDataStatus() {
        return mDataStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TemplateRequest request = (TemplateRequest) o;
        // The status is checked first, then equals is called on the other request's template id.
        if(mDataStatus != request.mDataStatus || !request.mTemplateId.equals(mTemplateId)){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes as 0, so (null, 3) gives 3 and ("a", 1) gives "a".hashCode() * 31 + 1.
        return (mTemplateId == null ? 0 : mTemplateId.hashCode()) * 31 + mDataStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTemplateId);
        dest.writeInt(this.mDataStatus);
    }

    /**
     * Reads the id and then the status, the same order writeToParcel writes them.
     */
    protected TemplateRequest(Parcel in) {
        this.mTemplateId = in.readString();
        this.mDataStatus = in.readInt();
    }

    public static final Creator<TemplateRequest> CREATOR = new Creator<TemplateRequest>() {
        @Override
        public TemplateRequest createFromParcel(Parcel source) {
            return new TemplateRequest(source);
        }

        @Override
        public TemplateRequest[] newArray(int size) {
            return new TemplateRequest[size];
        }
    };
}
