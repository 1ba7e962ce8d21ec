/*
 * Handles the NTF_CONCERN_ADD notification. It parses the concern JSON string from the message and
 * marks it SHAKE. It then saves it to the local table on a background scheduler and notifies
 * listeners on the Android main thread. needStore returns false, so the message itself is not
 * kept.
 */
package com.nd.im.friend.sdk.concern.sysMsg;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPAddFriendConcern extends BaseSMPFriendConcern
{

    public static final String Command = "NTF_CONCERN_ADD";
    @Override
    public boolean needStore() {
        return false;
    }

    @Override
    public void procSelfBusiness() {
        String concernStr = mMessageObject.optString(FIELD_CONCERN);
        // Only null returns early; any parse failure below is caught and printed, so a bad payload
        // is dropped without a listener call.
        if(concernStr == null) {
            return;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            Concern concern = objectMapper.readValue(concernStr, Concern.class);
            // Every concern arriving this way is stored as SHAKE, whatever the payload held.
            concern.setShake(Concern.SHAKE);

            onAddConcern(concern);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }

    private void onAddConcern(final Concern concern) {
        // filter is used for its side effect: the save runs inside it and the predicate always
        // returns true, so the concern always reaches notifyAddConcern. If the save throws,
        // mOnError gets the error and no notification is sent.
        Observable.just(concern).filter(new Func1<Concern, Boolean>() {
            @Override
            public Boolean call(Concern concern) {
                MyFriendsImpl.getInstance().getConcernModule().saveConcernDbOnNotExist(concern);
                return true;
            }
        }).subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Concern>() {
            @Override
            public void call(Concern concern) {
                MyFriendsImpl.getInstance().notifyAddConcern(concern);
            }
        }, mOnError);
    }
}
