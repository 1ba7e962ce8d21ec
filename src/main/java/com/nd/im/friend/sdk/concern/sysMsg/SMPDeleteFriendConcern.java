/*
 * Handles the NTF_CONCERN_DELETE notification. It reads the uri from the message and deletes that
 * concern from the local table on a background scheduler. It then tells listeners on the main
 * thread. An empty uri skips all work, and the message itself is not stored.
 */
package com.nd.im.friend.sdk.concern.sysMsg;

import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPDeleteFriendConcern extends BaseSMPFriendConcern
{

    public static final String Command = "NTF_CONCERN_DELETE";
    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public void procSelfBusiness() {
        final String uri = mMessageObject.optString(FIELD_FRIEND_URI);
        // TextUtils.isEmpty treats both null and "" as empty, so neither triggers a delete.
        if(!TextUtils.isEmpty(uri)){
            onDeleteConcern(uri);
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    private void onDeleteConcern(final String uri) {
        // The predicate deletes by the captured uri, which is the same value as its parameter. It
        // always returns true, so the uri reaches notifyDeleteConcern unless the delete throws, in
        // which case only mOnError runs.
        Observable.just(uri).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String concern) {
                MyFriendsImpl.getInstance().getConcernModule().removeConcernDb(uri);
                return true;
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String concern) {
                // The value passed on is the uri, despite the parameter name.
                MyFriendsImpl.getInstance().notifyDeleteConcern(concern);
            }
        }, mOnError);
    }
}
