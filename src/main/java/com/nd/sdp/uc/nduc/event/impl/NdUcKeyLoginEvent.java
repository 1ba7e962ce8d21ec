/*
 * Logs in with a uckey taken from the event payload. The handler returns at once, while the login
 * runs on the network executor. After a successful login it can send a login event and move to the
 * next page, depending on account type and guest mode. It then reports the outcome through two
 * result events. A failure reports false, and none of the follow-up steps run.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

public class NdUcKeyLoginEvent implements NdUcEvent {

    private static final String TAG = "NdUcKeyLoginEvent";
    private static final String EVENT = "uc_key_login";
    private static final String EVENT_UC_KEY_LOGIN_RESULT = "uc_key_login_result";
    private static final String EVENT_UC_LOGIN_RESULT = "uc_login_result";

    @SuppressWarnings("ConstantConditions")
    @Override
    public MapScriptable doEvent(final Context context, String actionType, MapScriptable srcObj) {
        // A payload with no uckey gives the string "null", which is passed to the login as-is;
        // srcObj itself must not be null.
        final String ucKey = String.valueOf(srcObj.get("uckey"));
        // Null is returned before the login finishes; callers learn the outcome only from the
        // result events.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NdUc.getIAuthenticationManager().loginWithUcKey(ucKey);
                    // Runs only after loginWithUcKey returns without throwing, so the login event
                    // is never sent for a failed login.
                    if (RemoteDataHelper.orgAccountLogin()) {
                        UcComponentUtils.sendLoginEvent(context);
                    }
                    if (!ConfigPropertyHelper.isGuestMode()) {//非游客模式下,登录成功后跳转到下一页
                        UcComponentUtils.goToNextPage(context);
                    }
                    // Success is reported last, after any login event and page change above.
                    sendUcKeyLoginResultEvent(context, true);
                } catch (NdUcSdkException e) {
                    // Only NdUcSdkException is turned into a false result here.
                    sendUcKeyLoginResultEvent(context, false);
                }
            }
        });
        return null;
    }

    /**
     * The same payload, result set to true or false, is fired synchronously first as
     * uc_key_login_result and then as the general uc_login_result.
     */
    private static void sendUcKeyLoginResultEvent(Context context, boolean success) {
        Logger.i(TAG, "sendUcKeyLoginResultEvent");
        MapScriptable ndData = new MapScriptable();
        ndData.put("result", success);
        AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_UC_KEY_LOGIN_RESULT, ndData);
        AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_UC_LOGIN_RESULT, ndData);
    }

    @Override
    public String event() {
        return EVENT;
    }
}
