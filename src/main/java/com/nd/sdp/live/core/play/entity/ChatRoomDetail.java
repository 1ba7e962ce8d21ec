/*
 * Carries a chat room's data, which is the caller's role number, the room string and an owner
 * profile, mapped from JSON by Jackson and moved between components as a Parcel. The owner is a
 * nested OwnerBean with its own Parcel format, written inside the outer record through
 * writeParcelable. The outer and inner classes each keep their write method and Parcel constructor
 * in the same field order.
 */
package com.nd.sdp.live.core.play.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.base.BaseEntity;

/**
 * Description:直播聊天室信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomDetail extends BaseEntity{


    /**
     * user_role : 0
     * room :
     * owner : {"nick_name":"","sex":0,"head_id":""}
     */

    @JsonProperty("user_role")
    private long user_role;
    @JsonProperty("room")
    private String room;//显示聊天室ID
    /**
     * Can be null when the JSON lacks an owner; writeParcelable then writes a null marker and
     * readParcelable gives null back.
     */
    @JsonProperty("owner")
    private OwnerBean owner;

    public long getUser_role() {
        return user_role;
    }

    public void setUser_role(long user_role) {
        this.user_role = user_role;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_role);
        dest.writeString(this.room);
        // writeParcelable records the owner's class name before its fields, which is why the
        // reading side must supply a class loader that can find OwnerBean.
        dest.writeParcelable(this.owner, flags);
    }

    public ChatRoomDetail() {
    }

    protected ChatRoomDetail(Parcel in) {
        this.user_role = in.readLong();
        this.room = in.readString();
        // The class loader of OwnerBean is passed so the nested class named in the Parcel can be
        // resolved; the read order long, string, owner matches writeToParcel.
        this.owner = in.readParcelable(OwnerBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatRoomDetail> CREATOR = new Parcelable.Creator<ChatRoomDetail>() {
        @Override
        public ChatRoomDetail createFromParcel(Parcel source) {
            return new ChatRoomDetail(source);
        }

        @Override
        public ChatRoomDetail[] newArray(int size) {
            return new ChatRoomDetail[size];
        }
    };

    /**
     * Owner profile with a nickname, a numeric sex value and a head id; it implements Parcelable
     * directly and has its own CREATOR.
     */
    public static class OwnerBean implements Parcelable {
        /**
         * nick_name :
         * sex : 0
         * head_id :
         */

        @JsonProperty("nick_name")
        private String nick_name;
        @JsonProperty("sex")
        private long sex;
        @JsonProperty("head_id")
        private String head_id;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public long getSex() {
            return sex;
        }

        public void setSex(long sex) {
            this.sex = sex;
        }

        public String getHead_id() {
            return head_id;
        }

        public void setHead_id(String head_id) {
            this.head_id = head_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same field order as the Parcel constructor below: string, long, string.
            dest.writeString(this.nick_name);
            dest.writeLong(this.sex);
            dest.writeString(this.head_id);
        }

        public OwnerBean() {
        }

        protected OwnerBean(Parcel in) {
            this.nick_name = in.readString();
            this.sex = in.readLong();
            this.head_id = in.readString();
        }

        public static final Parcelable.Creator<OwnerBean> CREATOR = new Parcelable.Creator<OwnerBean>() {
            @Override
            public OwnerBean createFromParcel(Parcel source) {
                return new OwnerBean(source);
            }

            @Override
            public OwnerBean[] newArray(int size) {
                return new OwnerBean[size];
            }
        };
    }
}
