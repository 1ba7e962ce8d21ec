/*
 * Loads and edits the summary text of an anonymous chat room for an IGroupMessagePresenter view.
 * get fetches the room detail, caches it and passes its summary to the view. modify writes the new
 * text into the cached room and sends the whole room back, so it does nothing until a get has
 * succeeded. Both calls first check the network, and both ignore a new call while their own
 * request is still active. cannelAll cancels both requests, and results are delivered on the
 * Android main thread.
 */
package com.nd.android.im.chatroom_ui.presenter.room.impl;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.common.utils.ErrorUtils;
import com.nd.module_im.group.presenter.IGroupMessagePresenter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RoomIntroPresenterImpl implements IGroupMessagePresenter {

    private IChatRoomManager mChatRoomManager;

    private Context mContext;
    private IGroupMessagePresenter.View mViewCallback;
    private String mRoomId;

    //bof 缓存数据部分
    private IChatRoom mRoom;
    //eof 缓存数据部分

    private Subscription mGetSubs;
    /**
     * An edit request that is still active. While it is subscribed, further modify calls are
     * dropped rather than queued.
     */
    private Subscription mModifySubscription;

    public RoomIntroPresenterImpl(Context context, IGroupMessagePresenter.View viewCallback, String roomId) {
        mContext = context;
        mViewCallback = viewCallback;
        mRoomId = roomId;
        mChatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
    }

    @Override
    public void get() {
        if (isNetFailed()) {
            return;
        }
        // A second get while one is still running returns at once, so at most one detail load is
        // active.
        if (null != mGetSubs && !mGetSubs.isUnsubscribed()) {
            return;
        }

        // observeOn is placed before subscribeOn here, but subscribeOn applies wherever it
        // appears. The fetch still runs on io, and callbacks still arrive on the main thread.
        mGetSubs = mChatRoomManager.getChatRoomOperator()
                .getChatRoomDetail(mRoomId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<IChatRoom>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_load_data_fail));
                    }

                    @Override
                    public void onNext(IChatRoom room) {
                        mRoom = room;

                        mViewCallback.onGetSuccess(room.getRoomInfo().getSummary());
                    }
                });
    }

    /**
     * Shows the connection-failure toast as a side effect and returns true. Callers then return
     * before starting any request.
     */
    private boolean isNetFailed() {
        if (!NetworkUtils.isNetworkAvaiable(mContext)) {
            mViewCallback.toast(mContext.getResources().getString(R.string.im_chat_connect_failuer_toast));
            return true;
        }
        return false;
    }

    @Override
    public void modify(String word) {
        if (isNetFailed()) {
            return;
        }
        if (null != mModifySubscription && !mModifySubscription.isUnsubscribed()) {
            return;
        }

        // Without a cached room there is nothing to edit, so the new text is silently dropped.
        if (null != mRoom) {
            mRoom.getRoomInfo().setSummary(word);

            mModifySubscription = mChatRoomManager.getChatRoomOperator().modifyChatRoom(mRoom)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<IChatRoom>() {
                        @Override
                        public void onCompleted() {
                        }

                        // On failure the detail is fetched again, so the cache and view get the
                        // server's summary in place of the text written locally. The toast then
                        // tells a permission error apart from any other error.
                        @Override
                        public void onError(Throwable e) {
                            get();

                            if (ErrorUtils.isNoPermission(e)) {
                                mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_edit_chat_room_no_permission));
                            } else {
                                mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_room_create_invite_failed));
                            }
                        }

                        @Override
                        public void onNext(IChatRoom room) {
                            // The server's room replaces the cache, and its summary, not the typed
                            // word, is what the view receives.
                            mRoom = room;
                            mViewCallback.onModifySuccess(room.getRoomInfo().getSummary());
                            mViewCallback.toast(mContext.getResources().getString(R.string.chatroom_room_notice_publish_success));

                            //修改聊天室成功后，发送公共通知，给其他页面（群聊天列表）进行更新
                            RoomInfoChangedPublish.INSTANCE.notifyRoomInfoChanged(room.getRoomId(), room.getType());
                        }
                    });
        }
    }

    @Override
    public void cannelAll() {
        // Unsubscribing makes the isUnsubscribed checks in get and modify pass, so both can start
        // fresh requests after this call.
        if (null != mGetSubs && !mGetSubs.isUnsubscribed()) {
            mGetSubs.unsubscribe();
        }
        if (null != mModifySubscription && !mModifySubscription.isUnsubscribed()) {
            mModifySubscription.unsubscribe();
        }
    }
}
