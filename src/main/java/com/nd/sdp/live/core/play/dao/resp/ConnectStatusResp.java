/*
 * Connection status response with a numeric status and the owner and user ids; it has getters
 * only, so its values come from JSON parsing or from unparcelling.
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConnectStatusResp extends BaseEntity {

    private int status;

    @JsonProperty("owner_id")
    private String ownerId;

    @JsonProperty("user_id")
    private String userId;

    public int getStatus() {
        return status;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public ConnectStatusResp() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.ownerId);
        dest.writeString(this.userId);
    }

    /**
     * Reads an int and then two strings, the order writeToParcel writes them; reordering either
     * side shifts every later field.
     */
    protected ConnectStatusResp(Parcel in) {
        this.status = in.readInt();
        this.ownerId = in.readString();
        this.userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConnectStatusResp> CREATOR = new Parcelable.Creator<ConnectStatusResp>() {
        @Override
        public ConnectStatusResp createFromParcel(Parcel source) {
            return new ConnectStatusResp(source);
        }

        @Override
        public ConnectStatusResp[] newArray(int size) {
            return new ConnectStatusResp[size];
        }
    };
}
