/*
 * Runs a token login from parameters passed in a MapScriptable, then reports the outcome to
 * listeners. doEvent reads the current user id first, runs the login on the network executor, and
 * handles the result on the main thread. There it compares the user id before and after the login
 * to decide whether to log the previous account out or to announce a first login. Either way it
 * fires the result event with true on success, or with false on any error.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NdUcTokenLoginWithValidTokenEvent implements NdUcEvent {
    private static final String TAG = NdUcTokenLoginWithValidTokenEvent.class.getSimpleName();

    private static final String EVENT = "uc_token_login_with_valid_token_event";

    private static final String RESULT_EVENT = "uc_token_login_with_valid_token_result_event";

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String event, final MapScriptable param) {
        Logger.i(TAG, "start doEvent");
        // Captured before the login runs so the callback can tell an account switch (old id > 0,
        // new id differs) from a first login (old id 0).
        final long uid = UCManager.getInstance().getCurrentUserId();
        // The callable runs on the network executor and the callbacks run on the main thread, so
        // doEvent returns before the login has finished.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Missing keys arrive as "" rather than null, so the login call always receives
                // six non-null strings.
                String mac = getMapScriptableString(param, "mac");
                String nonce = getMapScriptableString(param, "nonce");
                String accessToken = getMapScriptableString(param, "access_token");
                String host = getMapScriptableString(param, "host");
                String requestUri = getMapScriptableString(param, "request_uri");
                String httpMethod = getMapScriptableString(param, "http_method");
                NdUc.getIAuthenticationManager().tokenLoginWithValidToken(mac, nonce,
                        accessToken, host, requestUri, httpMethod);
                return null;
            }
        }).subscribeOn(
                Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Example: the user was 100 before and is 200 after, so the old session
                        // gets a logout event and the login page opens. If the id stays 100, this
                        // is skipped.
                        if (uid > 0 && uid != UCManager.getInstance().getCurrentUserId()) {
                            // 切换账号的时候 先对原来的uid发送logout_event
                            // 踢出登录
                            UcComponentUtils.sendLogoutEvent(context, true);
                            AppFactory.instance().getIApfPage().goPage(context,
                                    "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
                        }

                        // Sent after any logout handling and before the login event, whatever
                        // branch was taken.
                        sendResultEvent(context, true);

                        // Only fires when nobody was signed in before (captured id 0) and someone
                        // is now.
                        if (uid == 0 && 0 != UCManager.getInstance().getCurrentUserId()) {
                            // 首次登陆的时候发送login_event
                            UcComponentUtils.sendLoginEvent(context);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any exception from the login reports false, and no logout or login event
                        // is sent.
                        sendResultEvent(context, false);
                    }
                });
        Logger.i(TAG, "end doEvent");
        // Always null; callers learn the outcome only through the result event.
        return null;
    }

    private static void sendResultEvent(Context context, boolean result) {
        Logger.i(TAG, "sendResultEvent");
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("result", result);
        mapScriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, RESULT_EVENT, mapScriptable);
    }

    private static String getMapScriptableString(MapScriptable mapScriptable, String key) {
        if (mapScriptable == null || TextUtils.isEmpty(key)) {
            return "";
        }
        Object obj = mapScriptable.get(key);
        // Non-string values are stringified, so a numeric 5 becomes "5".
        if (obj != null) {
            return obj.toString();
        }
        return "";
    }
}
