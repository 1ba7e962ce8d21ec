/*
 * Logs in with a token from the event payload and sends events that depend on how the resulting
 * user relates to the one signed in before. The earlier user id is read first. On success it can
 * log out and open the login page when the account changed, always reports a true token-login
 * result, and fires a login event when nobody was signed in before. Cancel and failure both report
 * false.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcTokenLoginEvent implements NdUcEvent {

    private static final String TAG = "NdUcTokenLoginEvent";
    private static final String EVENT = "uc_token_login";

    @Override
    public MapScriptable doEvent(final Context context, String actionType, MapScriptable srcObj) {
        String token = String.valueOf(srcObj.get("token"));
        // Captured before tokenLogin so that onSuccess can compare the old id with the new user; 0
        // means nobody was signed in.
        final long uid = UCManager.getInstance().getCurrentUserId();
        UCManager.getInstance().tokenLogin(token, new LoginCallback() {
            @Override
            public void onSuccess(CurrentUser user) {
                // Example: with old uid 5 and new user 7, the logout event is sent and the login
                // page opens. With old uid 5 and new user 5, neither happens.
                if ((uid > 0) && (uid != user.getUserId())) {
                    UcComponentUtils.sendLogoutEvent(context, true);//切换成功,退出到登录页
                    AppFactory.instance().getIApfPage().
                            goPage(context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
                }
                UcComponentUtils.sendTokenLoginResultEvent(context, true);
                // Example: with old uid 0 and new user 7, the login event fires after the result
                // event.
                if ((uid == 0) && (0 != user.getUserId())) {//之前未登录,现在登录成功
                    UcComponentUtils.sendLoginEvent(context);
                }
            }

            @Override
            public void onCanceled() {
                // Cancel and failure give the same false result, so listeners cannot tell them
                // apart.
                UcComponentUtils.sendTokenLoginResultEvent(context, false);
            }

            @Override
            public void onFailed(AccountException e) {
                UcComponentUtils.sendTokenLoginResultEvent(context, false);
            }
        });
        Logger.i(TAG, "end doEventUcTokenLogin");
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
