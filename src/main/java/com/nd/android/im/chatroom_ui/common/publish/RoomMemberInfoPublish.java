/*
 * An enum singleton that sends member-change signals through one PublishSubject. The emitted value
 * carries no data, so subscribers learn only that a change happened and must reload what they
 * need.
 */
package com.nd.android.im.chatroom_ui.common.publish;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 聊天室成员更改后信息数据刷新通知发布者
 */

public enum RoomMemberInfoPublish {
    INSTANCE;

    private PublishSubject<String> mMemberChangeSubject;

    RoomMemberInfoPublish() {
        mMemberChangeSubject = PublishSubject.create();
    }

    /**
     * 聊天室成员更改
     */
    public void notifyMemberChanged() {

        // Subscribers present at this moment receive the signal; later subscribers do not.
        mMemberChangeSubject.onNext("");
    }

    public Observable<String> getMemberChangeObservable() {
        return mMemberChangeSubject.asObservable();
    }
}
