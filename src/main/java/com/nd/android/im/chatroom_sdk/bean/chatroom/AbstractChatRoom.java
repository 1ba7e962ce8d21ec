/*
 * Base chat-room model shared by anonymous and real-name rooms, filled through setters and keyed
 * by room id for caching. The room type is fixed at construction by the subclass and selects which
 * chat-room manager's member cache receives the owner. The owner is either given directly through
 * setOwner or, when absent, fetched by owner id on an io thread and stored later. Identity is room
 * id plus type, and setRoomId and setOwnerId should run before setOwner.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.cache.realName.RealNameCache;
import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.core.utils.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public abstract class AbstractChatRoom implements IChatRoom, ICacheData<String> {
    private ChatRoomInfo mRoomInfo;
    private ChatRoomMemberRole mRole;
    private String mRoomId;
    private String mConversationId;
    private String mInsulateId;
    private int mOnlineCount;
    private String mCreateTime;
    private ChatRoomStatus mStatus;
    private IChatRoomMember mOwner;
    private String mSubjectName;
    private String mGid;

    /**
     * Used to fetch the owner when none is given, so it must be set before setOwner(null) or
     * getOwner starts the lookup.
     */
    private String mOwnerId;
    /**
     * Final and set by the subclass constructor; it drives equals, hashCode and which manager's
     * cache is used.
     */
    private final ChatRoomType mRoomType;

    /**
     * Package-private, so subclasses must live in this package and supply the type.
     */
    AbstractChatRoom(ChatRoomType type) {
        mRoomType = type;
    }

    @Override
    public ChatRoomMemberRole getRole() {
        return mRole;
    }

    @Override
    public ChatRoomStatus getStatus() {
        return mStatus;
    }

    @Override
    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public int getOnlineCount() {
        return mOnlineCount;
    }

    /**
     * Never returns null: a missing info, including after setRoomInfo(null), is replaced by an
     * empty ChatRoomInfo that is then kept.
     */
    @Override
    public ChatRoomInfo getRoomInfo() {
        if (mRoomInfo == null) {
            mRoomInfo = new ChatRoomInfo();
        }
        return mRoomInfo;
    }

    public void setRoomInfo(ChatRoomInfo roomInfo) {
        mRoomInfo = roomInfo;
    }

    public void setRole(ChatRoomMemberRole role) {
        mRole = role;
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public String getInsulateId() {
        return mInsulateId;
    }

    public void setInsulateId(String insulateId) {
        mInsulateId = insulateId;
    }

    public void setOnlineCount(int onlineCount) {
        mOnlineCount = onlineCount;
    }

    public String getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(String createTime) {
        mCreateTime = createTime;
    }

    public void setStatus(ChatRoomStatus roomStatus) {
        mStatus = roomStatus;
    }

    /**
     * Returns the current owner at once. When none is set it starts the asynchronous lookup, so
     * this call usually still returns null, and a later call sees the owner if the lookup found
     * one.
     */
    @Override
    public IChatRoomMember getOwner() {
        if (mOwner == null) {
            getOwnerFromServer();
        }
        return mOwner;
    }

    /**
     * A null owner starts the server lookup by mOwnerId. Otherwise the user is wrapped as an OWNER
     * member, added to the member cache for this room id within the manager for mRoomType, and
     * stored, so mRoomId must already be set.
     */
    public void setOwner(ChatRoomUser owner) {
        if (owner == null) {
            getOwnerFromServer();
        } else {
            ChatRoomMember member = new ChatRoomMember(owner, ChatRoomMemberRole.OWNER);
            BaseCache baseCache = (BaseCache) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mRoomType).getCache();
            baseCache.getMemberCacheManager().getCache(mRoomId).addCache(member);
            mOwner = member;
        }
    }

    /**
     * Runs on Schedulers.io(). It turns mOwnerId into a long and asks UCManager for the user. If a
     * user is found, it builds a ChatRoomUser with name, id and OWNER role, caches it the same way
     * setOwner does, and sets mOwner.
     */
    private void getOwnerFromServer() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                User user = null;
                try {
                    user = UCManager.getInstance().getUserById(StringUtils.getLong(mOwnerId), null);
                } catch (DaoException e) {
                    // A DaoException leaves user null, so no owner is set and the stream still
                    // completes.
                    e.printStackTrace();
                }
                if (user != null) {
                    ChatRoomUser owner = new ChatRoomUser();
                    owner.setName(user.getUserName());
                    owner.setId(mOwnerId);
                    owner.setRole(ChatRoomMemberRole.OWNER.getValue());

                    ChatRoomMember member = new ChatRoomMember(owner, ChatRoomMemberRole.OWNER);
                    ((BaseCache) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mRoomType)
                            .getCache()).getMemberCacheManager().getCache(mRoomId).addCache(member);
                    mOwner = member;
                }
                // Completes whether or not a user was found; the subscriber below takes no action
                // on any event.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public void setSubjectName(String subjectName) {
        mSubjectName = subjectName;
    }

    public void setGid(String gid) {
        mGid = gid;
    }

    /**
     * Cache key is the room id.
     */
    @Override
    public String getKey() {
        return mRoomId;
    }

    public void setOwnerId(String ownerId) {
        mOwnerId = ownerId;
    }

    @Override
    public ChatRoomType getType() {
        return mRoomType;
    }

    public String getGid() {
        return mGid;
    }

    @Override
    public String toString() {
        return "AbstractChatRoom{" +
                "mRoomInfo=" + mRoomInfo +
                ", mRole=" + mRole +
                ", mRoomId='" + mRoomId + '\'' +
                ", mConversationId='" + mConversationId + '\'' +
                ", mInsulateId='" + mInsulateId + '\'' +
                ", mOnlineCount=" + mOnlineCount +
                ", mCreateTime='" + mCreateTime + '\'' +
                ", mStatus=" + mStatus +
                ", mOwner=" + mOwner +
                ", mSubjectName='" + mSubjectName + '\'' +
                ", mGid='" + mGid + '\'' +
                ", mOwnerId='" + mOwnerId + '\'' +
                ", mRoomType=" + mRoomType +
                '}';
    }

    /**
     * Two rooms are equal when their room ids match (both null counts as a match) and their types
     * match. For example, id r1 anonymous and id r1 real-name are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof AbstractChatRoom)) {
            return false;
        }

        AbstractChatRoom that = (AbstractChatRoom) o;

        if (mRoomId != null ? !mRoomId.equals(that.mRoomId) : that.mRoomId != null) {
            return false;
        }
        return mRoomType == that.mRoomType;

    }

    /**
     * Combines the id hash and the type hash with the usual 31 multiplier, consistent with equals;
     * a null id contributes 0.
     */
    @Override
    public int hashCode() {
        int result = mRoomId != null ? mRoomId.hashCode() : 0;
        result = 31 * result + mRoomType.hashCode();
        return result;
    }
}
