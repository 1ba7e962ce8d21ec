/*
 * Shared base for the concern add and delete notification processors. It fixes the JSON field
 * names they read from the message and supplies the error callback that both subclasses pass to
 * their Rx subscriptions.
 */
package com.nd.im.friend.sdk.concern.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.sysMsg.BaseSysMsgProcessor;

import rx.functions.Action1;

public abstract class BaseSMPFriendConcern extends BaseSysMsgProcessor
{
    protected static final String FIELD_FRIEND_URI = "uri";
    protected static final String FIELD_CONCERN = "concern";

    /**
     * Prints the stack trace, then logs cause and message under the MyFriendsImpl tag;
     * String.valueOf renders a null cause as "null" instead of throwing.
     */
    protected Action1<Throwable> mOnError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            String innerMsg = String.valueOf(throwable.getCause());
            String errMsg = throwable.getMessage();
            Logger.e(MyFriendsImpl.class, "cause:" + innerMsg + "\n message:" + errMsg);
        }
    };

}
