/*
 * Handles the NTF_FRD_FOLLOWED_DEL notification by reading the uri of the user who stopped
 * following and, when one is present, passing a notifyBeUnFollowed call to
 * RxJavaUtils.startActionOnMainThread. No local friend data is changed, and needStore returns
 * false.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.functions.Action0;

public class SMPBeUnfollowed  extends BaseSMPFriend{

    public static final String Command = "NTF_FRD_FOLLOWED_DEL";

    @Override
    public String getCommand() {
        return Command;
    }


    /**
     * 业务过程
     */
    @Override
    public void procSelfBusiness() {
        final String uri = mMessageObject.optString(FIELD_FRIEND_URI);
        // TextUtils.isEmpty is true for both null and "", so a message without a uri produces no
        // notification.
        if(TextUtils.isEmpty(uri))
        {
            return;
        }
        onBeUnFollowed(uri);
    }

    private void onBeUnFollowed(final String uri) {
        RxJavaUtils.startActionOnMainThread(new Action0() {
            @Override
            public void call() {
                MyFriendsImpl.getInstance().notifyBeUnFollowed(uri);
            }
        });
    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        return false;
    }
}
