package com.nd.sdp.im.transportlayer.aidl.outstream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The do-not-disturb setting of a user for a conversation: on or off, since when, and of which
 * policy.
 */
public class NoDisturb implements Parcelable {
    private String uid;
    private String convid;
    private boolean status;
    private long effective_time;
    private int policy_type;

    public NoDisturb() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getConvid() {
        return convid;
    }

    public void setConvid(String convid) {
        this.convid = convid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public long getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(long effective_time) {
        this.effective_time = effective_time;
    }

    public int getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(int policy_type) {
        this.policy_type = policy_type;
    }

    @Override
    public String toString() {
        return "NoDisturb{" + uid + ", " + convid + ", " + status + ", " + effective_time + ", " + policy_type + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.convid);
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeLong(this.effective_time);
        dest.writeInt(this.policy_type);
    }

    protected NoDisturb(Parcel in) {
        this.uid = in.readString();
        this.convid = in.readString();
        this.status = in.readByte() != 0;
        this.effective_time = in.readLong();
        this.policy_type = in.readInt();
    }

    public static final Creator<NoDisturb> CREATOR = new Creator<NoDisturb>() {
        @Override
        public NoDisturb createFromParcel(Parcel source) {
            return new NoDisturb(source);
        }

        @Override
        public NoDisturb[] newArray(int size) {
            return new NoDisturb[size];
        }
    };
}
