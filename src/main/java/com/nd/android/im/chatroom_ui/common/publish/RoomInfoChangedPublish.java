/*
 * An enum singleton that relays chat room events, each through its own PublishSubject. The events
 * are info changes, deletions, notice changes, kick-outs and new rooms. The notify methods push
 * values and the getters expose them as Observables. A PublishSubject only delivers to subscribers
 * present at emission time, so late subscribers miss earlier events. Most notify methods drop
 * events whose ids are empty.
 */
package com.nd.android.im.chatroom_ui.common.publish;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 聊天室信息更改后的数据刷新通知发布者
 */

public enum RoomInfoChangedPublish {
    INSTANCE;

    private PublishSubject<IChatRoom> mChangeSubject;
    private PublishSubject<String> mDeleteSubject;
    private PublishSubject<Pair<String, String>> mNoticeSubject;
    private PublishSubject<Pair<String, String>> mKickOutSubject;
    private PublishSubject<String> mAddChatroomSubject;

    /**
     * Runs once when the enum constant is created, so every caller shares these subjects for the
     * life of the process.
     */
    RoomInfoChangedPublish() {
        mChangeSubject = PublishSubject.create();
        mDeleteSubject = PublishSubject.create();
        mNoticeSubject = PublishSubject.create();
        mKickOutSubject = PublishSubject.create();
        mAddChatroomSubject = PublishSubject.create();
    }

    public void notifyRoomNoticeChanged(String roomId, String notice) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        // Only roomId is checked, so a null or empty notice is still sent, paired as (roomId,
        // notice).
        mNoticeSubject.onNext(Pair.create(roomId, notice));
    }

    /**
     * 聊天室信息更改
     */
    public void notifyRoomInfoChanged(String roomId, ChatRoomType type) {
        // A null type falls back to ANONYMOUS, so the lookup uses that manager's cache.
        if (type == null) {
            type = ChatRoomType.ANONYMOUS;
        }
        IChatRoom chatRoom = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(type).getCache()
                .getChatRoomFromCache(roomId);
        // Only rooms already in the cache are published; an id missing from the cache sends
        // nothing.
        if (chatRoom == null) {
            return;
        }
        mChangeSubject.onNext(chatRoom);
    }

    /**
     * 房间踢人通知
     */
    public void notifyKickOut(String roomId, String userId) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            return;
        }
        // Emitted as the pair (roomId, userId) once both are non-empty.
        mKickOutSubject.onNext(Pair.create(roomId, userId));
    }

    /**
     * 聊天室删除通知
     */
    public void notifyRoomDeleted(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        mDeleteSubject.onNext(roomId);
    }

    /**
     * 聊天室新增通知
     */
    public void notifyRoomAdded(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        mAddChatroomSubject.onNext(roomId);
    }

    public Observable<IChatRoom> getRoomInfoChangedObservable() {
        // asObservable hides the subject, so subscribers can listen but cannot emit.
        return mChangeSubject.asObservable();
    }

    public Observable<String> getRoomDeletedObservable() {
        return mDeleteSubject.asObservable();
    }

    public Observable<Pair<String, String>> getRoomNoticeChangedObservable() {
        return mNoticeSubject.asObservable();
    }

    public Observable<Pair<String, String>> getKickOutSubject() {
        return mKickOutSubject.asObservable();
    }

    public Observable<String> getRoomAddedSubject() {
        return mAddChatroomSubject.asObservable();
    }


}
