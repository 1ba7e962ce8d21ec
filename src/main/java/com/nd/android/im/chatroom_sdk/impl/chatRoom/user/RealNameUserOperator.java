/*
 * Implements the real-name room's user operations on top of BaseRoomUserOperator. IDs are used as
 * given, up to 100. The current user's detail is taken from the logged-in UCManager account, with
 * no server request. That user is stored as the current user in the real-name cache before it is
 * emitted.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RealNameUserOperator extends BaseRoomUserOperator {

    public RealNameUserOperator() {
        mChatRoomType = ChatRoomType.REAL_NAME;
    }

    /**
     * 截取后的ID列表（最多MAX_QUERY_COUNT个）
     * @param ids 原始ID列表
     * @return 截取后的ID列表
     */
    @Override
    protected List<String> getValidIds(List<String> ids) {
        // Returns either a subList view of the first 100 IDs or the caller's own list unchanged.
        // For example, 250 IDs give a view of the first 100.
        return ids.size() > MAX_QUERY_COUNT ? ids.subList(0, MAX_QUERY_COUNT) : ids;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Observable<IChatUser> getMyDetail() {

        return Observable.create(new Observable.OnSubscribe<IChatUser>() {
            @Override
            public void call(Subscriber<? super IChatUser> subscriber) {
                // The numeric UID is turned into a string, and the account's user name becomes the
                // display name. Only those two fields are set, and this work runs on the io
                // scheduler.
                User user = UCManager.getInstance().getCurrentUser().getUser();
                ChatRoomUser chatRoomUser = new ChatRoomUser();
                chatRoomUser.setId(user.getUid() + "");
                chatRoomUser.setName(user.getUserName());
                getCache().setCurrentUser(chatRoomUser);

                subscriber.onNext(chatRoomUser);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io());
    }
}
