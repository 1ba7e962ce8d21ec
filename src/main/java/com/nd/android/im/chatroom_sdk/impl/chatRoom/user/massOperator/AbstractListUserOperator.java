/*
 * Runs a bulk action on chat-room users, such as changing roles or removing them, and reports one
 * Boolean per requested id. The constructor builds the observable at once, and type() attaches the
 * room's member cache. doRequest reads that cache field only when it runs, so cache updates happen
 * only if type() has set it by then. At most twenty ids go to the subclass's doAction in one
 * request, and each sent id's outcome is passed to updateCache.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;
import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.impl.SimpleObservable;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class AbstractListUserOperator {

    private final String mRoomId;
    private Observable<List<Boolean>> mObservable;
    /**
     * Ids past the twentieth are never sent. With 25 ids, the first 20 are requested and the last
     * 5 report false.
     */
    private static final int MAX_OPERATE_COUNT = 20;
    /**
     * Stays null until type() receives a non-null type. While it is null, updateCache is skipped,
     * which matters because subclasses use it without their own null check.
     */
    BaseChatRoomMemberCache mChatRoomMemberCache;

    protected abstract UserOperatorResult doAction(String chatRoomId, UserOperatorRequest request) throws DaoException;
    protected abstract void updateCache(boolean isSuccess, String userId);

    public AbstractListUserOperator(String roomId,List<String> ids) {
        mRoomId = roomId;
        mObservable = getUserOperatorObservable(roomId,ids);
    }

    public AbstractListUserOperator type(ChatRoomType type) {
        if (type != null) {
            mChatRoomMemberCache = ((BaseCache) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(type).getCache())
                    .getMemberCacheManager().getCache(mRoomId);
        }
        return this;
    }

    public Observable<List<Boolean>> getObservable() {
        return mObservable;
    }

    private Observable<List<Boolean>> getUserOperatorObservable(final String chatRoomId, final List<String> ids){
        // With no room id or no ids, no request is made and an empty list is emitted.
        if (TextUtils.isEmpty(chatRoomId) || ArrayUtils.isEmpty(ids)) {
            return Observable.just(new ArrayList<>());
        }

        return new SimpleObservable<List<Boolean>>(){

            @Override
            protected List<Boolean> doRequest() throws DaoException {
                // Only the first MAX_OPERATE_COUNT ids are sent; the rest are reported as failed.
                List<String> idTempList = new ArrayList<>();

                if (ids.size() > MAX_OPERATE_COUNT) {
                    idTempList.addAll(ids.subList(0,MAX_OPERATE_COUNT));
                } else {
                    idTempList.addAll(ids);
                }

                UserOperatorRequest request = new UserOperatorRequest();
                request.setIds(idTempList);
                final UserOperatorResult result = doAction(chatRoomId,request);

                List<Boolean> resultList = new ArrayList<>();
                // A null result yields an empty list rather than one entry per id, and no cache
                // update happens.
                if (result == null) {
                    return resultList;
                }

                // Results follow the order of the original ids. An id beyond the twentieth that
                // equals one of the first twenty passes the contains check and gets that id's
                // result.
                for (String id : ids) {
                    if (idTempList.contains(id)) {
                        boolean isSuccess = result.isSuccess(id);
                        if (mChatRoomMemberCache != null) {
                            updateCache(isSuccess,id);
                        }
                        resultList.add(isSuccess);
                    } else {
                        resultList.add(false);
                    }
                }
                return resultList;
            }
        }.get();
    }
}
