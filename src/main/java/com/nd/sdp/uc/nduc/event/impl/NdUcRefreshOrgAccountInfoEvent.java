package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.interfaces.ICurrentUser;

public class NdUcRefreshOrgAccountInfoEvent implements NdUcEvent {

    private static final String TAG = NdUcRefreshOrgAccountInfoEvent.class.getSimpleName();

    private static final String EVENT = "uc_refresh_org_account_info_event";

    /**
     * Fetches the logged-in org user's info from the network in the background, so the cached copy
     * is fresh. Without an org user nothing happens. Always returns null.
     */
    @Override
    public MapScriptable doEvent(final Context context, String actionType, MapScriptable srcObj) {
        final ICurrentUser orgUser = NdUc.getIAuthenticationManager().getOrgUser();
        if (orgUser == null) {
            Logger.w(TAG, "orgUser is null！");
            return null;
        }
        ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    orgUser.getCurrentUserInfo(OtherParamsBuilder.create().withForceNet(true).build());
                } catch (NdUcSdkException e) {
                    Logger.w(TAG, "刷新组织账号信息失败：" + e.getMessage());
                }
            }
        });
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
