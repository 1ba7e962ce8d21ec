/*
 * A friend record used three ways: Jackson decodes it from server replies, the ORM stores it in
 * the friend table keyed by _uri, and Android Parcelable passes it between components.
 * moveToFriendGroup and updateRemarkName call the server first. They change local fields only when
 * a friend comes back, and the group move also updates the stored row. mIntimacy is a bit set read
 * through the isIntimacy helpers.
 */
package com.nd.im.friend.sdk.friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * The unique index on _uri keeps one stored row per user.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@Table( name = "friend", execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS friend_idx ON "
        + "friend(_uri ASC)" )
public class Friend implements Parcelable {

    /**
     * Bit flags combined in mIntimacy; e.g. 5 (0101) means followed and friend but not followed
     * back.
     */
    public static final int INTIMACY_FOLLOWED = 1 << 0; // 关注 0001

    public static final int INTIMACY_BE_FOLLOWED = 1 << 1; // 被关注

    public static final int INTIMACY_FRIEND = 1 << 2; // 成为朋友

    /**
     * Reads exactly the five fields that writeToParcel writes, in the same order. convId,
     * mIntimacy and nameSimpleSequencer are not carried, so a parcelled copy has them null or 0.
     */
    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            Friend user = new Friend();
            user.uri = source.readString();
            user.friendGroupId = source.readLong();
            user.remarkName = source.readString();
            user.fullSequencer = source.readString();
            user.simpleSequencer = source.readString();
            return user;
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };
    @JsonProperty( "uri" )
    @Id ( column = "_uri" )
    @NoAutoIncrement
    String uri;
    @JsonProperty( "tag_id" )
    @Column ( column = "_tag_id" )
    long friendGroupId;
    @JsonProperty( "description" )
    @Column ( column = "_note" )
    String remarkName;
    @JsonProperty( "full_sequencer" )
    @Column ( column = "_full_sequencer" )
    String fullSequencer;
    @JsonProperty( "simple_sequencer" )
    @Column ( column = "_simple_sequencer" )
    String simpleSequencer;
    /**
     * Not stored by the ORM and not written to the parcel.
     */
    @Transient
    private String nameSimpleSequencer;
    @JsonProperty( "conv_id" )
    @Column ( column = "_conv_id" )
    String convId;
    @JsonProperty( "intimacy" )
    @Column ( column = "_intimacy" )
    int mIntimacy;

    public String getUserId() {
        return uri;
    }

    public void setUserId( String uri ) {
        this.uri = uri;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public String getNameSimpleSequencer() {
        return nameSimpleSequencer;
    }

    public void setNameSimpleSequencer( String nameSimpleSequencer ) {
        this.nameSimpleSequencer = nameSimpleSequencer;
    }

    public String getConvId() {
        return convId;
    }

    /**
     * Looks the group up in the local database on every call, using the context from
     * InnerContextProvider; the result is not cached on this object.
     */
    public FriendGroup getFriendGroup() {
        return FriendFactory.getFriendGroupDbOperator( InnerContextProvider.getContext() ).get(
                friendGroupId );
    }

    public long getFriendGroupId() {
        return friendGroupId;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    public String getSimpleSequencer() {
        return simpleSequencer;
    }

    /**
     * 移动好友分组
     * 
     * @param groupId 分组id
     * @return 是否移动成功
     * @throws ProxyException sdk内部异常
     */
    public boolean moveToFriendGroup( long groupId ) throws ProxyException {
        // The server call runs first. If it throws, the exception propagates and nothing local
        // changes. If it returns null, the method returns false with nothing changed.
        Friend friend = FriendDaoManager.moveFriendTag( this.uri, groupId );
        if ( friend != null ) {
            this.friendGroupId = groupId;
            // The in-memory group id is already updated here, so it holds the new value even if
            // this database update returns false.
            return FriendFactory.getFriendDbOperator( InnerContextProvider.getContext() ).updateFriendGroupId( this );
        }
        return false;
    }

    /**
     * 设置备注
     * 
     * @param note 备注名称
     */
    public void updateRemarkName( String note ) throws ProxyException {
        // On a non-null reply, copies the remark and both sequencer fields from the returned
        // friend; a null reply leaves this object unchanged.
        Friend friend = MyFriendsImpl.getInstance().getFriendModule().updateRemarkName( uri, note );
        if ( null != friend ) {
            this.remarkName = friend.remarkName;
            this.fullSequencer = friend.fullSequencer;
            this.simpleSequencer = friend.simpleSequencer;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // The write order must stay identical to the read order in CREATOR.createFromParcel.
        dest.writeString( uri );
        dest.writeLong( friendGroupId );
        dest.writeString( remarkName );
        dest.writeString( fullSequencer );
        dest.writeString( simpleSequencer );
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        Friend that = ( Friend ) o;

        // Equality and hashCode use only uri, so uri must be non-null before a Friend is compared
        // or placed in a hash collection.
        if ( !uri.equals( that.uri ) ) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    public void setRemarkName( String remarkName ) {
        this.remarkName = remarkName;
    }

    /**
     * Each check masks one bit; e.g. mIntimacy 6 (0110) gives followed false, be-followed true and
     * friend true.
     */
    public boolean isIntimacyFollowed() {
        return (mIntimacy & Friend.INTIMACY_FOLLOWED) != 0;
    }

    public boolean isIntimacyBeFollowed() {
        return (mIntimacy & Friend.INTIMACY_BE_FOLLOWED) != 0;
    }

    public boolean isIntimacyFriend() {
        return (mIntimacy & Friend.INTIMACY_FRIEND) != 0;
    }

    public int getIntimacy() {
        return mIntimacy;
    }
}
