/*
 * Shared base for the friend system-message processors. It holds the message keys they read and
 * one error callback that their background pipelines pass as onError; the callback prints the
 * stack trace and logs the cause and message.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.sysMsg.BaseSysMsgProcessor;

import rx.functions.Action1;

public abstract class BaseSMPFriend extends BaseSysMsgProcessor{

    /**
     * Message keys read by the subclasses: the friend, sender and receiver keys hold Friend JSON,
     * and the uri key holds a bare user id.
     */
    protected static final String FIELD_FRIEND = "friend";
    protected static final String FIELD_FRIEND_URI = "uri";
    protected static final String FIELD_UNREAD = "unread";
    protected static final String FIELD_FRIEND_MESSAGE = "message";

    protected static final String FIELD_FRIEND_SENDER = "friend_sender";
    protected static final String FIELD_FRIEND_RECIEVER = "friend_receiver";

    protected Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            // String.valueOf turns a missing cause into the text "null", so an exception without a
            // cause logs "cause:null", under the MyFriendsImpl class rather than the processor
            // class.
            String error = String.valueOf(throwable.getCause());
            String message = throwable.getMessage();
            Logger.e(MyFriendsImpl.class, "cause:" + error + "\n message:" + message);
        }
    };
}
