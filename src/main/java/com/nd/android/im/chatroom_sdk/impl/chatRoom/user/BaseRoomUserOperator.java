/*
 * Provides the user operations shared by real-name and anonymous chat rooms: member, user, admin,
 * blacklist and invitation queries, plus invite, admin, blacklist and kick changes. The list
 * queries delegate to getList helpers, overriding addListToCache to put their results in the
 * member cache of that room or in the shared user cache, and then re-wrap the concrete bean lists
 * as interface lists. The direct ID lookups build their DAO inside a SimpleObservable and first
 * pass the IDs through the subclass's getValidIds, so each room type can cap or encode IDs its own
 * way. The mass changes delegate to massOperator classes tagged with mChatRoomType. Subclasses
 * must set mChatRoomType in their constructors, because getCache and the operators depend on it.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.invitationDao.InviteDao;
import com.nd.android.im.chatroom_sdk.dao.chatUser.memberDao.GetMemberListByIdDao;
import com.nd.android.im.chatroom_sdk.dao.chatUser.userDao.GetUserListDao;
import com.nd.android.im.chatroom_sdk.impl.SimpleObservable;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList.GetAdminList;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList.GetBlacklist;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList.GetInvitationList;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList.GetMemberList;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator.AddAdminOperator;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator.AddBlacklistOperator;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator.DeleteAdminOperator;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator.DeleteBlacklistOperator;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator.KickMemberOperator;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseRoomUserOperator implements IChatRoomUserOperator {
    /**
     * This is the largest number of IDs sent in one request. Both getValidIds implementations and
     * invite cut longer lists down to the first 100.
     */
    static final int                                MAX_QUERY_COUNT = 100;
    protected ChatRoomType                          mChatRoomType;
    /**
     * This is filled lazily by getCache and then reused for the life of this operator.
     */
    private BaseCache mCache;

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<IChatRoomMember>> getOnlineMembers(final String roomId, final int offset,
            final int count) {

        // The anonymous subclass only supplies where the fetched members go: the member cache of
        // this roomId.
        GetMemberList getMemberList = new GetMemberList(roomId, offset, count) {
            @Override
            protected void addListToCache(List<ChatRoomMember> list) {
                getCache().getMemberCacheManager().getCache(roomId).addListToCache(list);
            }
        };
        // Copying into a new ArrayList turns List<ChatRoomMember> into the List<IChatRoomMember>
        // the interface returns, because Java generics do not allow that conversion by casting.
        return getMemberList.getObservable().flatMap(new Func1<List<ChatRoomMember>, Observable<List<IChatRoomMember>>>() {
            @Override
            public Observable<List<IChatRoomMember>> call(List<ChatRoomMember> list) {
                return Observable.just((List<IChatRoomMember>) new ArrayList<IChatRoomMember>(list));
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<IChatRoomMember>> getMemberInfo(final String roomId,
            final List<String> ids) {

        // An empty room ID or an empty ID list emits an empty list at once, with no request and no
        // change to the cache.
        if (TextUtils.isEmpty(roomId) || ArrayUtils.isEmpty(ids)) {
            return Observable.just((List<IChatRoomMember>) new ArrayList<IChatRoomMember>());
        }

        SimpleObservable<List<IChatRoomMember>> simpleObservable =
                new SimpleObservable<List<IChatRoomMember>>() {
                    @Override
                    protected List<IChatRoomMember> doRequest() throws DaoException {
                        // IDs are adjusted per room type inside doRequest, for example capped to
                        // 100, or URL-encoded for anonymous rooms.
                        List<String> validIds = getValidIds(ids);
                        GetMemberListByIdDao dao = new GetMemberListByIdDao(roomId, validIds);
                        List<ChatRoomMember> list = dao.get().getMemberList(null);
                        // Members from an ID lookup go into the same per-room cache as the online
                        // member list.
                        getCache().getMemberCacheManager().getCache(roomId).addListToCache(list);

                        return new ArrayList<>(list);
                    }
                };
        return simpleObservable.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<IChatUser>> getUserInfo(final List<String> ids) {
        // An empty or null ID list gives an empty result without a request.
        if (ArrayUtils.isEmpty(ids)) {
            return Observable.just((List<IChatUser>) new ArrayList<IChatUser>());
        }

        SimpleObservable<List<IChatUser>> simpleObservable = new SimpleObservable<List<IChatUser>>() {
            @Override
            protected List<IChatUser> doRequest() throws DaoException {
                List<String> validIds = getValidIds(ids);
                GetUserListDao listDao = new GetUserListDao(validIds);
                List<ChatRoomUser> list = listDao.get().getUserList();
                // Users go into the shared user cache, which is not split by room.
                getCache().getUserCache().addListToCache(list);

                return new ArrayList<>(list);
            }
        };
        return simpleObservable.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<IChatUser>> getInvitationList(final int count) {

        // Invited users are cached as plain users in the shared user cache, not as room members.
        GetInvitationList getInvitationList = new GetInvitationList(count) {
            @Override
            protected void addListToCache(List<ChatRoomUser> list) {
                getCache().getUserCache().addListToCache(list);
            }
        };
        return getInvitationList.getObservable().flatMap(new Func1<List<ChatRoomUser>, Observable<List<IChatUser>>>() {
            @Override
            public Observable<List<IChatUser>> call(List<ChatRoomUser> list) {
                return Observable.just((List<IChatUser>) new ArrayList<IChatUser>(list));
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<Boolean> invite(final String roomId, final List<String> ids) {
        // A missing room or an empty ID list is reported as false without contacting the server.
        if (TextUtils.isEmpty(roomId) || ArrayUtils.isEmpty(ids)) {
            return Observable.just(false);
        }
        final UserOperatorRequest request = new UserOperatorRequest();

        SimpleObservable<Boolean> simpleObservable = new SimpleObservable<Boolean>() {
            @Override
            protected Boolean doRequest() throws DaoException {
                List<String> invitedIds = ids;
                // Lists longer than 100 are cut to the first 100. subList is a view backed by the
                // caller's list, so the caller must not change that list structurally before the
                // request is sent.
                if (ids.size() > MAX_QUERY_COUNT) {
                    invitedIds = ids.subList(0, MAX_QUERY_COUNT);
                }
                // The room type value is sent with the IDs, so the server can tell which kind of
                // IDs they are.
                request.setType(mChatRoomType.getValue());
                request.setIds(invitedIds);
                InviteDao dao = new InviteDao(roomId);
                dao.post(request);
                // true is emitted once post returns; the value post returns is not inspected.
                return true;
            }
        };
        return simpleObservable.get();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<IChatRoomMember>> getAdminList(final String roomId, final int offset,
            final int count) {

        GetAdminList getAdminList = new GetAdminList(roomId, offset, count) {
            @Override
            protected void addListToCache(List<ChatRoomMember> list) {
                getCache().getMemberCacheManager().getCache(roomId).addListToCache(list);
            }
        };
        return getAdminList.getObservable().flatMap(new Func1<List<ChatRoomMember>, Observable<List<IChatRoomMember>>>() {
            @Override
            public Observable<List<IChatRoomMember>> call(List<ChatRoomMember> list) {
                return Observable.just((List<IChatRoomMember>) new ArrayList<IChatRoomMember>(list));
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<IChatUser>> getBlacklist(final String roomId, final int offset,
            final int count) {
        // Unlike the other list queries, this passes no cache hook, so blacklist results are not
        // added to any cache here.
        GetBlacklist getBlacklist = new GetBlacklist(roomId, offset, count);
        return getBlacklist.getObservable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<Boolean>> deleteAdmin(final String roomId,
            final List<String> ids) {
        DeleteAdminOperator operator = new DeleteAdminOperator(roomId, ids);
        // type() passes the room type to the operator, which then provides the Observable; the
        // same pattern serves every add, delete and kick call below.
        return operator.type(mChatRoomType).getObservable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<Boolean>> deleteBlacklist(final String roomId,
            final List<String> ids) {

        DeleteBlacklistOperator operator = new DeleteBlacklistOperator(roomId, ids);
        return operator.type(mChatRoomType).getObservable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<Boolean>> addAdmin(final String roomId,
            final List<String> ids) {
        AddAdminOperator operator = new AddAdminOperator(roomId, ids);
        return operator.type(mChatRoomType).getObservable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<Boolean>> addBlacklist(final String roomId,
            final List<String> ids) {

        AddBlacklistOperator addBlacklist = new AddBlacklistOperator(roomId, ids);
        return addBlacklist.type(mChatRoomType).getObservable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<List<Boolean>> kick(final String roomId,
            final List<String> ids) {

        KickMemberOperator kickMemberOperator = new KickMemberOperator(roomId, ids);
        return kickMemberOperator.type(mChatRoomType).getObservable();
    }

    /**
     * 生成有效ID列表（用于处理实名匿名ID组成不一致问题）
     * @param ids 原始ID列表
     * @return 有效ID列表
     */
    protected abstract List<String> getValidIds(List<String> ids);

    /**
     * The cache is looked up on first use rather than in the constructor, through the manager the
     * factory returns for mChatRoomType. A subclass must therefore set that type before any call
     * gets here. The result must be a BaseCache, or the cast throws.
     */
    protected BaseCache getCache() {
        if (null == mCache) {
            mCache = (BaseCache) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(
                    mChatRoomType).getCache();
        }
        return mCache;
    }
}
