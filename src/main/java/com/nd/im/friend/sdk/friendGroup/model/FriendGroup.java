/*
 * A friend group as the server sends it and as it is stored in the friend_group table, with a
 * unique index on tag_id. Identity is the id alone, since equals and hashCode use only
 * friendGroupId. Parceling carries only the id and name, so the sum and sequencer fields are null
 * after a round trip. updateFriendGroupName renames the group through the friend module and copies
 * the reply into this instance.
 */
package com.nd.im.friend.sdk.friendGroup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 好友分组对象，保存服务器端传回来的该分组数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name = "friend_group",
        execAfterTableCreated = "CREATE UNIQUE INDEX friend_group_idx ON friend_group(tag_id ASC);")
public class FriendGroup implements Parcelable {

    /**
     * The server-supplied id is the primary key and is not auto-incremented, so it must be set
     * before saving.
     */
    @Id(column = "tag_id")
    @NoAutoIncrement
    @JsonProperty("tag_id")
    public long friendGroupId;             // 分组id

    /**
     * 分组名称
     */
    @Column(column = "title")
    @JsonProperty("title")
    public String friendGroupName;        // 分组名称

    /**
     * The JSON keys lack the leading underscore that the column names have, so "friend_sum" in
     * JSON is stored in column _friend_sum.
     */
    @Column(column = "_friend_sum")
    @JsonProperty("friend_sum")
    public String friendSum;              //分组中好友数量

    @Column(column = "_full_sequencer")
    @JsonProperty("full_sequencer")
    public String fullSequencer;          //分组切换 昵称

    @Column(column = "_simple_sequencer")
    @JsonProperty("simple_sequencer")
    public String simpleSequencer;        //分组切换 拼音

    public String getFriendGroupName() {
        return friendGroupName;
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    /**
     * 设置分组名称
     *
     * @param name
     */
    public void setName(String name) {
        this.friendGroupName = name;
    }

    /**
     * 设置分组Id
     *
     * @param id
     */
    public void setId(long id) {
        this.friendGroupId = id;
    }

    /**
     * 更新分组名称
     *
     * @param tagName 待更新的分组名称
     * @return 是否更新成功
     */
    public boolean updateFriendGroupName(String tagName) throws ProxyException {
        // A ProxyException from the edit propagates and leaves this object unchanged.
        FriendGroup group = MyFriendsImpl.getInstance().getFriendModule().editFriendGroup(friendGroupId, tagName);

        // Only a non-null reply updates the fields. The id is kept because the edit targets this
        // same group.
        if (null != group) {
            this.friendGroupName = group.friendGroupName;
            this.friendSum = group.friendSum;
            this.fullSequencer = group.fullSequencer;
            this.simpleSequencer = group.simpleSequencer;
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then name, must match the read order in createFromParcel.
        dest.writeLong(this.friendGroupId);
        dest.writeString(this.friendGroupName);
    }

    public static final Parcelable.Creator<FriendGroup> CREATOR = new Parcelable.Creator<FriendGroup>() {
        @Override
        public FriendGroup createFromParcel(Parcel source) {
            FriendGroup group = new FriendGroup();
            group.friendGroupId = source.readLong();
            group.friendGroupName = source.readString();
            return group;
        }

        @Override
        public FriendGroup[] newArray(int size) {
            return new FriendGroup[size];
        }
    };

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, so id 5 hashes to 5.
        return ((int) (friendGroupId ^ (friendGroupId >>> 32)));
    }

    @Override
    public boolean equals(Object o) {
        if (null != o && o instanceof FriendGroup) {
            FriendGroup group = (FriendGroup) o;
            return group.getFriendGroupId() == getFriendGroupId();
        }
        // For null or non-FriendGroup arguments it falls back to reference equality, which gives
        // false in those cases.
        return super.equals(o);
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("friendGroupId:")
                .append(friendGroupId)
                .append("friendGroupName:")
                .append(friendGroupName).toString();
    }
}
