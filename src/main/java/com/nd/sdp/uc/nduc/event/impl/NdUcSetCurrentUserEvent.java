/*
 * Switches the current user to another account id taken from the event payload. An invalid uid, or
 * the uid that is already current, fails at once. Otherwise the token exchange and org-user setup
 * run on an IO thread. Their outcome comes back on the main thread as a logout event plus a true
 * result, or as a false result. The handler itself returns null before that work ends.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.auth.OrgUtil;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.OrgException;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NdUcSetCurrentUserEvent implements NdUcEvent {

    private static final String TAG = "NdUcSetCurrentUserEvent";
    private static final String EVENT = "uc_set_current_user";

    @SuppressWarnings("ConstantConditions")
    @Override
    public MapScriptable doEvent(final Context context, String actionType, MapScriptable srcObj) {
        String uidStr = String.valueOf(srcObj.get("uid"));
        // A missing uid arrives as the string "null". The check below rejects any uid under 1,
        // such as 0, without doing any network work.
        final long uid = StringUtils.parseStringToLong(uidStr, 0L);
        if (uid < 1 || UCManager.getInstance().getCurrentUserId() == uid) {
            UcComponentUtils.sendSetCurrentUserResultEvent(context, false);
        } else {
            // The blocking work runs on Schedulers.io() and the callbacks run on the Android main
            // thread, where sending events and UI work happen.
            Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    try {
                        // The person token is exchanged for the org uid first, then the org user
                        // id is set. If either throws, onError reports false and onCompleted never
                        // runs.
                        RemoteDataHelper.exchangeTokenOfPerson2Org(uid);
                        OrgUtil.setOrgUserId(uid, 0L);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (NdUcSdkException | OrgException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                @Override
                public void onCompleted() {
                    // The logout event is sent before the success result, so listeners drop the
                    // old session before they see the switch succeed.
                    UcComponentUtils.sendLogoutEvent(context, true);
                    UcComponentUtils.sendSetCurrentUserResultEvent(context, true);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(TAG, "doEventUcSetCurrentUser:" + e.getMessage());
                    UcComponentUtils.sendSetCurrentUserResultEvent(context, false);
                }

                @Override
                public void onNext(Object o) {
                }
            });
        }
        // Reached right after subscribing, usually before the switch has finished.
        Logger.d(TAG, "end doEventUcSetCurrentUser");
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
