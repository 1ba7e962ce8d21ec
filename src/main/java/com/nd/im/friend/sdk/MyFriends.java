/*
 * Contract of the friend module. It covers friend lookups remote and local, adding and removing
 * friends, friend requests with read state and policies, black list, friend groups, and followed
 * users with shake and ring settings. It also registers observers for each kind of change. Most
 * remote calls declare ProxyException, so callers handle those errors. FriendCacheManager relies
 * on getFriendListByPage and getFriendLocal, and FriendOpManager registers through
 * addFriendChangedObserver.
 */
package com.nd.im.friend.sdk;

import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.ReadInfo;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.observer.IBlackListChangedObserver;
import com.nd.im.friend.sdk.observer.IConcernObserver;
import com.nd.im.friend.sdk.observer.IFriendChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendGroupChangedObserver;
import com.nd.im.friend.sdk.observer.IFriendRequestChangedObserver;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.List;

public interface MyFriends {

    /**
     * A sentinel that FriendCacheManager passes as both the group id and the page size to load
     * every friend in one page.
     */
    int GET_ALL = -1;
    int FRIEND_POLICY_ADD_FRIEND = 0;
    int FRIEND_POLICY_COLLECT_FRIEND = 1;

    Friend getFriend(String userId);

    Friend getFriendIncludeBeFollowed(String userId);

    /**
     * Declares Throwable, so callers must catch more broadly than for getFriendIncludeBeFollowed.
     */
    Friend getFriendIncludeBeFollowedEx(String userId) throws Throwable;

    Friend getFriendLocal(String userId);

    boolean isMyFriend(String userId);

    int getAddFriendPolicy();

    FriendAppPolicy getFriendAppPolicy() throws ProxyException;

    FriendAppPolicy getFriendAppPolicyLocal() throws ProxyException;

    boolean addFriend(FriendRequest friendRequest) throws ProxyException;

    boolean removeFriend(String userId) throws ProxyException;

    ReadInfo getFriendRequestReadInfo() throws ProxyException;

    void markAllFriendRequestRead() throws ProxyException;

    List<FriendRequest> getFriendRequestsByPage(int page, int size);

    List<FriendRequest> getFriendRequestListByPage(String userId, int page, int size);

    void setSelfFriendRequestPolicy(RequestPolicyType type) throws ProxyException;

    RequestPolicy getFriendRequestPolicy(String userId) throws ProxyException;

    void approveFriendRequest(String userId, long requestId, boolean isAccess) throws ProxyException;

    boolean deleteFriendRequest(String userId) throws ProxyException;

    boolean acceptFriend(String userId, long groupId) throws ProxyException;

    boolean rejectFriend(String userId) throws ProxyException;

    boolean addBlackList(String userId) throws ProxyException;

    boolean removeBlackList(String userId) throws ProxyException;

    List<String> getBlackListByPage(int page, int size);

    boolean isInBlackList(String userId);

    /**
     * groupId and size both accept GET_ALL, as the cache reload does with page 0.
     */
    ResultGetFriends getFriendListByPage(long groupId, int page, int size);

    /**
     * Declares Exception rather than ProxyException, so callers need a wider catch.
     */
    List<FriendGroup> getFriendGroupList() throws Exception;

    FriendGroup createFriendGroup(String groupName) throws ProxyException;

    void deleteFriendGroup(long groupId) throws ProxyException;

    Concern addConcern(String userId) throws ProxyException;

    boolean removeConcern(String userId) throws ProxyException;

    Concern getConcern(String userId) throws ProxyException;

    Concern getConcernLocal(String userId);

    List<Concern> getAllConcernLocal();

    Concern setConcernShake(String userId, int isShake);

    Concern setConcernRingPath(String userId, String ringPath);

    String getUri(String userId);

    /**
     * Each observer kind has a matching add and remove pair taking the same observer type.
     */
    void addBlackListChangedObserver(IBlackListChangedObserver observer);

    void removeBlackListChangedObserver(IBlackListChangedObserver observer);

    void addFriendChangedObserver(IFriendChangedObserver observer);

    void removeFriendChangedObserver(IFriendChangedObserver observer);

    void addFriendRequestChangedObserver(IFriendRequestChangedObserver observer);

    void removeFriendRequestChangedObserver(IFriendRequestChangedObserver observer);

    void addFriendGroupChangedObserver(IFriendGroupChangedObserver observer);

    void removeFriendGroupChangedObserver(IFriendGroupChangedObserver observer);

    void addConcernObserver(IConcernObserver observer);

    void removeConcernObserver(IConcernObserver observer);

    String getConversationId(String friendId);

    /**
     * 获取当前组织ID
     *
     * @return
     */
    @Deprecated
    long getOrgId();

    /**
     * A separate callback for supplying an org id. Its getter may throw any Exception, unlike the
     * deprecated getOrgId above.
     */
    interface IFriendPolicyOrgIdProvider {
        long getOrgId() throws Exception;
    }
}
